/*
 * Shows the logged-in home screen: a pager with one page per child from the home API reply, tabs
 * labelled with the children's first names, and below them a set of section cards (activity log,
 * notice board, teachers, fees, classmates) filled from the selected child's data. onViewCreated
 * binds the layout, builds the sections from the stored menu data, then starts the request. A
 * successful reply fills the shared `objects` field, which then drives the pager, the tabs and the
 * per-child fill. childPosition carries the selected child across page changes and refreshes.
 * Tapping a section passes the child list, the selected tab and a section code to MainActivity to
 * open a detail screen, and a launch from a notification can preselect a child and open one
 * section.
 */
package com.app.montessori.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.NotificationeActvityLoggedIn;
import com.app.montessori.activities.QrCodeActivity;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.LinePageIndicator;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.LoggedInHomepageData.Classmate;
import com.app.montessori.models.LoggedInHomepageData.DataDetails;
import com.app.montessori.models.LoggedInHomepageData.HomePage;
import com.app.montessori.models.LoggedInHomepageData.Schedule;
import com.app.montessori.models.LoggedInHomepageData.Teacher;
import com.app.montessori.models.MenuList.HomeData;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.models.activityLog.ActivityLog;
import com.app.montessori.models.noticeBoard.NoticeBoard;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.landingpage.ActivitylogHomeAdapter;
import com.app.montessori.recyclerviewadapter.ClassScheduleAdapter;
import com.app.montessori.recyclerviewadapter.landingpage.ClassmatesAdapter;
import com.app.montessori.recyclerviewadapter.FeesViewAdapter;
import com.app.montessori.recyclerviewadapter.landingpage.HomePagerAdapter;
import com.app.montessori.recyclerviewadapter.landingpage.NoticeBoardAdapter;
import com.app.montessori.recyclerviewadapter.landingpage.TeachersAdapter;
import com.app.montessori.recyclerviewadapter.landingpage.WeeklylogAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Constants;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LandingPageFragment extends BaseFragment {
    @BindView(R.id.indicator)
    LinePageIndicator circlePageIndicator;
    /**
     * Kept so parceNotificationData can find the activity log and fees cards by id after
     * onViewCreated has returned.
     */
    View root_view;


    @BindView(R.id.weeklylog)
    RecyclerView weeklylogRecyclerView;

    /**
     * ButterKnife binds these recyclers, but showHomeData then replaces the activity log, notice
     * board, teachers, class schedule and classmates references with recyclers from freshly
     * inflated section layouts; later fills go to those, and only weeklylogRecyclerView stays the
     * bound one.
     */
    @BindView(R.id.activitylog)
    RecyclerView activitylogRecyclerView;

    @BindView(R.id.notice_board)
    RecyclerView noticeBoardRecyclerView;

    @BindView(R.id.teachers)
    RecyclerView teachersRecyclerView;

    @BindView(R.id.class_schedule)
    RecyclerView classScheduleRecyclerView;

    @BindView(R.id.classmates)
    RecyclerView classmatesRecyclerView;

    @BindView(R.id.attendanceProgress)
    ProgressBar attendanceProgress;

    @BindView(R.id.percentProgress)
    TextView percentProgress;

    /**
     * Both the attendance bar value and the number shown beside it; starts at 0 and goes up by one
     * on each progress update of AttendanceProgressTask.
     */
    int progressBarStatus = 0;

    /**
     * Parsed home reply, null until the first successful load; every per-child method indexes
     * objects.getData() by a child position, so that list's order is the order of pages and tabs.
     */
    public HomePage objects;
    @BindView(R.id.viewpager)
    ViewPager vpPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    MainActivity mainActivity;
    AppCompatActivity activity;

    @BindView(R.id.progreslayout)
    RelativeLayout progressbarview;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    /**
     * Set by callNoInternet or callNoData from MainActivity.setErrorScreen and null before either
     * runs, which is why CallAPI checks it before hiding it.
     */
    View error_view;

    @BindView(R.id.tab_appbar)
    AppBarLayout tab_appbar;

    @BindView(R.id.view)
    View viewLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    /**
     * Rebound in showHomeData to the count view inside the classmates section layout.
     */
    @BindView(R.id.txvClassmateCount)
    TextView tvClassmateCount;

    /**
     * Handed to MainActivity in onResume and after each successful load so the activity can write
     * the unread count into it.
     */
    @BindView(R.id.notificationBadge)
    TextView notificationBadge;

    /**
     * Read from the arguments in onViewCreated and consumed once by parceNotificationData, which
     * always clears it.
     */
    boolean isFromNotification = false;
    /**
     * Index of the selected child; updated by setRecyclerAdapterData on every page change and
     * reset to 0 when a new reply has fewer children.
     */
    int childPosition = 0;

    private WeeklylogAdapter weeklylogAdapter;
    private ActivitylogHomeAdapter activitylogAdapter;
    private NoticeBoardAdapter noticeBoardAdapter;
    private TeachersAdapter teachersAdapter;
    private FeesViewAdapter feesAdapter;
    private ClassScheduleAdapter classScheduleAdapter;
    private ClassmatesAdapter classmatesAdapter;

    private ArrayList<Schedule> schedule = new ArrayList<>();
    /**
     * Backing lists handed to the section adapters; setRecyclerAdapterData empties and refills
     * them in place, so an older adapter still attached shows an empty list once it is notified.
     */
    private ArrayList<Teacher> teacher = new ArrayList<>();
    private ArrayList<Classmate> classmate = new ArrayList<>();
    private ArrayList<NoticeBoard> noticeBoards = new ArrayList<>();
    private ArrayList<ActivityLog> activityLogs = new ArrayList<>();

    /**
     * Holds the request object made by the most recent CallAPI.
     */
    APIResponce getAPIResponce;
    /**
     * Passed as the body of every home request; nothing in this fragment puts entries into it.
     */
    HashMap<String, Object> body = new HashMap<>();
    DatabaseTable databaseTable = new DatabaseTable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts use the same host; any host other than MainActivity throws ClassCastException
        // here.
        activity = (AppCompatActivity) getActivity();
        mainActivity = (MainActivity) getActivity();
        // Needed for the fragment to receive onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landing_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before showHomeData, which clears the bound mainLayoutView and adds the section
        // views to it.
        ButterKnife.bind(this, view);
        root_view = view;
        activity.setSupportActionBar(toolbar);
        // The home/up slot is used as a notification button: it gets the notification icon here,
        // and the listener set below opens the notification screen.
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.notification);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        // getArguments() must not be null; the fragment expects its arguments bundle to be set
        // before it is shown.
        isFromNotification = getArguments().getBoolean("isFromNotification", false);
        headerTitle.setText(getString(R.string.app_name));
        tab_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the app bar that has collapsed, e.g. a scroll range of 200 px and an
                // offset of -50 gives 0.25, and a fully collapsed bar at -200 gives 1, fading
                // viewLayout in as the bar collapses.
                float percentage = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
                viewLayout.setAlpha(percentage);
            }
        });
        // Navigation ICON CLICK
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NotificationeActvityLoggedIn.class);
                startActivity(intent);
            }
        });
        // Sections are built first so the recyclers and text fields they hold exist before the API
        // reply writes into them.
        showHomeData();
        // Call API here
        CallAPI();
        // Starts the attendance bar animation regardless of whether data has loaded.
        setProgressBar(); // this will animate


        // Pull-to-refresh just reloads; CallAPI stops the swipe spinner at once and shows its own
        // progress layout instead.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CallAPI();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The QR item counts as handled even when there are no children yet, in which case the tap
        // does nothing.
        boolean handled = false;

        if (item.getItemId() == R.id.QR_code_menu) {
            handled = true;
            if (objects != null && objects.getData() != null && objects.getData().size() > 0) {
                callQRCode();
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Tints the toolbar's overflow button with the secondary icon colour.
        setOverflowButtonColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarIconSecondary)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the notification badge count.
        mainActivity.getNotificationBadgeCount(notificationBadge);
    }


    /**
     * Tabs layout
     */
    private void setUpTabLayout() {
        // Expects objects to hold at least one child and the pager adapter to be set already,
        // since the tabs are created from the pager's pages.
        tabLayout.setupWithViewPager(vpPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // With four or more children the tabs scroll; with three or fewer they share the fixed
        // width.
        if (objects.getData().size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpPager.setCurrentItem(tab.getPosition());
                // Recolours the tabs so that only the selected one uses the selected text colour.
                invalidateTabs(tabLayout, tab.getPosition(), R.color.loggedInlanding_tablayouttext, R.color.loggedInlanding_tablayoutSelectedtext);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tab labels are first names in data order, so tab i and page i always refer to the same
        // child.
        String[] ChildTabList = new String[objects.getData().size()];
        for (int i = 0; i < ChildTabList.length; i++) {
            ChildTabList[i] = objects.getData().get(i).getFirstName();
        }
        // A single child has nothing to switch between, so the tab row is hidden.
        if (ChildTabList.length == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        setUpTabs(tabLayout, ChildTabList, 16);
        invalidateTabs(tabLayout, 0, R.color.loggedInlanding_tablayouttext, R.color.loggedInlanding_tablayoutSelectedtext);
    }

    /**
     * Set s data on viewpager
     *
     * @param data ViewPager datat
     */
    private void setUpViewPager(ArrayList<DataDetails> data) {
        // The same adapter is also installed as the page transformer a few lines below.
        HomePagerAdapter adapterViewPager = new HomePagerAdapter(this.mainActivity, getActivity(), getChildFragmentManager(), data);
        // The line indicator appears only when there are at least two children to page through.
        if (data.size() > 1) {
            circlePageIndicator.setVisibility(View.VISIBLE);
        } else {
            circlePageIndicator.setVisibility(View.GONE);
        }
        // Clear view pager before adding items to it
        vpPager.removeAllViews();
        vpPager.setAdapter(adapterViewPager);
        vpPager.setPageTransformer(false, adapterViewPager);
        // Restores the child that was selected before the reload; CallAPI has already reset
        // childPosition to 0 if it is out of range.
        vpPager.setCurrentItem(childPosition);
        vpPager.setOffscreenPageLimit(0);
        //set page margin between pages for viewpager
        vpPager.setPageMargin(-getPageWidth() / 2 + 35);

        // Each newly selected page reapplies the layout managers and refills every section for
        // that child.
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setRecyclerviewData(position);
                setRecyclerAdapterData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        circlePageIndicator.setViewPager(vpPager);
    }

    /**
     * Adapter setup as per mqin pos
     */
    private void setRecyclerAdapterData(int childpos) {
        // Records the selection even when the index is out of range; the check below then leaves
        // every section as it was.
        childPosition = childpos;
        // Bounds check, e.g. with 2 children a position of 2 gives 1 >= 2, false, and nothing is
        // refilled.
        if (objects.getData().size() - 1 >= childpos) {
            // Emptying the shared lists first is what lets the empty branches below show no items
            // by only notifying the adapter they already have.
            teacher.removeAll(teacher);
            classmate.removeAll(classmate);
            noticeBoards.removeAll(noticeBoards);
            activityLogs.removeAll(activityLogs);
            // weekly date
            weeklylogAdapter = new WeeklylogAdapter(mainActivity);
            weeklylogRecyclerView.setAdapter(weeklylogAdapter);
            // Classmates
            if (objects.getData().get(childpos).getClassmate() != null && objects.getData().get(childpos).getClassmate().size() > 0) {
                classmate.addAll(objects.getData().get(childpos).getClassmate());
                classmatesAdapter = new ClassmatesAdapter(mainActivity, classmate);
                classmatesRecyclerView.setVisibility(View.VISIBLE);
                classmatesRecyclerView.setAdapter(classmatesAdapter);
                // The badge shows the number of classmates in the child's data.
                tvClassmateCount.setText(String.valueOf(objects.getData().get(childpos).getClassmate().size()));
                txt_Classmate_nodataAvailable.setVisibility(View.GONE);
            } else {
                txt_Classmate_nodataAvailable.setVisibility(View.VISIBLE);
                tvClassmateCount.setText("0");
                // The recycler stays visible in the empty case too; the "no data" label signals
                // there is nothing to show.
                classmatesRecyclerView.setVisibility(View.VISIBLE);
                if (classmatesAdapter != null) {
                    classmatesAdapter.notifyDataSetChanged();
                }
            }

            if (objects.getData().get(childpos).getTeacher() != null && objects.getData().get(childpos).getTeacher().size() > 0) {
                teacher.addAll(objects.getData().get(childpos).getTeacher());
                txt_teacher_nodataAvailable.setVisibility(View.GONE);
                teachersAdapter = new TeachersAdapter(mainActivity, teacher);
                teachersRecyclerView.setAdapter(teachersAdapter);
                teachersRecyclerView.setVisibility(View.VISIBLE);
            } else {
                txt_teacher_nodataAvailable.setVisibility(View.VISIBLE);
                teachersRecyclerView.setVisibility(View.VISIBLE);
                if (teachersAdapter != null) {
                    teachersAdapter.notifyDataSetChanged();
                }
            }
            // NoticeBoard
            if (objects.getData().get(childpos).getNoticeBoards() != null && objects.getData().get(childpos).getNoticeBoards().size() > 0) {
                noticeBoards.addAll(objects.getData().get(childpos).getNoticeBoards());
                txt_nodataAvailable.setVisibility(View.GONE);
                noticeBoardRecyclerView.setVisibility(View.VISIBLE);
                noticeBoardAdapter = new NoticeBoardAdapter(mainActivity, noticeBoards);
                noticeBoardRecyclerView.setAdapter(noticeBoardAdapter);
            } else {
                txt_nodataAvailable.setVisibility(View.VISIBLE);
                noticeBoardRecyclerView.setVisibility(View.VISIBLE);
                if (noticeBoardAdapter != null) {
                    noticeBoardAdapter.notifyDataSetChanged();
                }
            }
            // Activity Log
            if (objects.getData().get(childpos).getActivityLogs() != null && objects.getData().get(childpos).getActivityLogs().size() > 0) {
                activityLogs.addAll(objects.getData().get(childpos).getActivityLogs());
                txt_activityLog_nodataAvailable.setVisibility(View.GONE);
                activitylogRecyclerView.setVisibility(View.VISIBLE);
                activitylogAdapter = new ActivitylogHomeAdapter(mainActivity, activityLogs);
                activitylogRecyclerView.setAdapter(activitylogAdapter);
            } else {
                txt_activityLog_nodataAvailable.setVisibility(View.VISIBLE);
                activitylogRecyclerView.setVisibility(View.VISIBLE);
                if (activitylogAdapter != null) {
                    activitylogAdapter.notifyDataSetChanged();
                }
            }
            // Fees are filled last, from the same child position.
            setTutionFeesData(childpos);
        }
    }

    /**
     * Fee text views from the fees section layout; assigned only in showHomeData and null before
     * it runs.
     */
    TextView txtUpdateDate;
    TextView txtPaidDate;
    TextView txtDueDate;
    TextView txtAmountToBePaid;

    /**
     * When the child has no fees data, the fees views show "-". Any exception is printed, and the
     * text set before it stays.
     */
    public void setTutionFeesData(int chilpos) {
        try {
            if (objects.getData().get(chilpos).getTutionFeesData() != null) {
                String amountAfterDue = "";
                // When is_amount_due is true the amount after the due date is shown, otherwise the
                // plain amount; e.g. "120.00" becomes "$120.00", and null or empty shows "-".
                if (objects.getData().get(chilpos).getTutionFeesData().is_amount_due()) {
                    amountAfterDue = objects.getData().get(chilpos).getTutionFeesData().getAmount_after_due_date();
                } else {
                    amountAfterDue = objects.getData().get(chilpos).getTutionFeesData().getAmount();
                }
                if (amountAfterDue != null && amountAfterDue.length() > 0) {
                    txtAmountToBePaid.setText("$" + amountAfterDue);
                } else {
                    txtAmountToBePaid.setText("-");
                }
                String dueDate = objects.getData().get(chilpos).getTutionFeesData().getDue_date();
                if (dueDate != null && dueDate.length() > 0) {
                    // The due date is shown as a short month name followed by the day, both taken
                    // from the date string by Util.
                    txtDueDate.setText(Util.getWithoutTimeZoneMonthShortName(dueDate) + " " + Util.getWithoutTimeZoneDay(dueDate));
                } else {
                    txtDueDate.setText("-");
                }
                // The paid line is shown only when there is a transaction time; otherwise it is
                // hidden rather than set to "-".
                if (objects.getData().get(chilpos).getTutionFeesData().getTransaction_time() != null && objects.getData().get(chilpos).getTutionFeesData().getTransaction_time().length() > 0) {
                    txtPaidDate.setText("Paid on " + Util.getWithoutTimeZoneDateYearLast(objects.getData().get(chilpos).getTutionFeesData().getTransaction_time()));
                    txtPaidDate.setVisibility(View.VISIBLE);
                } else {
                    txtPaidDate.setVisibility(View.GONE);
                }
                String updateDate = objects.getData().get(chilpos).getTutionFeesData().getUpdated_at();
                if (updateDate != null && updateDate.length() > 0) {
                    // Built as "Last updated: " followed by month name, day, a comma and the year.
                    txtUpdateDate.setText("Last updated: " + Util.getMonthNamewithoutTimeZone(updateDate) + " " + Util.getWithoutTimeZoneDay(updateDate) + ", " + Util.getYearwithoutTimeZone(updateDate));
                } else {
                    txtUpdateDate.setText("Last updated: - ");
                }
            } else {
                txtAmountToBePaid.setText("-");
                txtDueDate.setText("-");
                txtPaidDate.setVisibility(View.GONE);
                txtUpdateDate.setText("Last updated: - ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * update recyclerview
     */
    public void setRecyclerviewData(int childpos) {
        // The childpos argument is not read; every call installs fresh horizontal layout managers
        // on all six recyclers, which drops their previous scroll positions.
        LinearLayoutManager horizontalLayoutManagerActivitylog
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        activitylogRecyclerView.setLayoutManager(horizontalLayoutManagerActivitylog);

        LinearLayoutManager horizontalLayoutManagerWeeklylog
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        weeklylogRecyclerView.setLayoutManager(horizontalLayoutManagerWeeklylog);

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        noticeBoardRecyclerView.setLayoutManager(horizontalLayoutManager);

        LinearLayoutManager horizontalLayoutManagerClassSchedule
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        classScheduleRecyclerView.setLayoutManager(horizontalLayoutManagerClassSchedule);

        LinearLayoutManager horizontalLayoutManagerTeachersRecyclerView
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        teachersRecyclerView.setLayoutManager(horizontalLayoutManagerTeachersRecyclerView);

        LinearLayoutManager horizontalLayoutManagerClassmatesRecyclerView
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        classmatesRecyclerView.setLayoutManager(horizontalLayoutManagerClassmatesRecyclerView);

        //NESTED SCROLL FALSE
        activitylogRecyclerView.setNestedScrollingEnabled(false);
        weeklylogRecyclerView.setNestedScrollingEnabled(false);
        noticeBoardRecyclerView.setNestedScrollingEnabled(false);
        classScheduleRecyclerView.setNestedScrollingEnabled(false);
        teachersRecyclerView.setNestedScrollingEnabled(false);
        classmatesRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Declared as bound views, but showHomeData overwrites each one with a freshly inflated
     * section layout, and those are the views added to mainLayoutView.
     */
    @BindView(R.id.mainClassmateView)
    View mainClassmateView;
    @BindView(R.id.mainTeacherView)
    View mainTeacherView;
    @BindView(R.id.mainClassScheduleView)
    View mainClassScheduleView;
    @BindView(R.id.mainNoticeBoardView)
    View mainNoticeBoardView;
    @BindView(R.id.mainActivityView)
    View mainActivityView;
    @BindView(R.id.mainFeesView)
    View mainFeesView;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.mainLayoutView)
    LinearLayout mainLayoutView;

    /**
     * Per-section "no data" labels, assigned only in showHomeData, so showHomeData must run before
     * setRecyclerAdapterData.
     */
    TextView txt_nodataAvailable;
    TextView txt_Classmate_nodataAvailable;
    TextView txt_teacher_nodataAvailable;
    TextView txt_activityLog_nodataAvailable;

    public void showHomeData() {
        // Menu JSON saved under "MENUSCREENDATA"; it must be present, because Gson returns null
        // for null input and the next use of menuList would then throw.
        MenuList menuList = new Gson().fromJson(Session.getStringPref(mainActivity, "MENUSCREENDATA"), MenuList.class);
        List<HomeData> homeDatas = new ArrayList<>();
        // Clearing first means a rebuild never shows a section twice.
        mainLayoutView.removeAllViews();
        // The activity decides the order of these entries, and the loop at the end adds the
        // sections in that same order.
        homeDatas.addAll(mainActivity.sortHomeDataListUserWIse(menuList.getData().getHomeData()));

        // Each section view id matches the tab position handled in OnTapCLick
        mainActivityView = mainActivity.getLayoutInflater().inflate(R.layout.activity_log_view, null);
        activitylogRecyclerView = mainActivityView.findViewById(R.id.activitylog);
        TextView tvActivityTitle = mainActivityView.findViewById(R.id.tvActivityTitle);
        txt_activityLog_nodataAvailable = mainActivityView.findViewById(R.id.txt_activityLog_nodataAvailable);
        // These ids (the section codes ACTIVITYLOGFRAGMENT, NOTICEBOARDFRAGMENT, ...) are the case
        // values OnTapCLick switches on. Changing one changes which detail tab opens.
        mainActivityView.setId(ACTIVITYLOGFRAGMENT);
        mainActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });

        // Notice board section
        mainNoticeBoardView = mainActivity.getLayoutInflater().inflate(R.layout.noticeboard_view, null);
        noticeBoardRecyclerView = mainNoticeBoardView.findViewById(R.id.notice_board);
        TextView tvNoticeBoardTitle = mainNoticeBoardView.findViewById(R.id.tvNoticeBoardTitle);
        txt_nodataAvailable = mainNoticeBoardView.findViewById(R.id.txt_NoticeBoard_nodataAvailable);
        mainNoticeBoardView.setId(NOTICEBOARDFRAGMENT);
        mainNoticeBoardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });
        // Teachers section
        mainTeacherView = mainActivity.getLayoutInflater().inflate(R.layout.teachers_view, null);
        teachersRecyclerView = mainTeacherView.findViewById(R.id.teachers);
        TextView tvTeacherTitle = mainTeacherView.findViewById(R.id.tvTeacherTitle);
        txt_teacher_nodataAvailable = mainTeacherView.findViewById(R.id.txt_teacher_nodataAvailable);
        mainTeacherView.setId(TEACHERSFRAGMENT);
        mainTeacherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });

        // Class schedule section
        mainClassScheduleView = mainActivity.getLayoutInflater().inflate(R.layout.class_schedule_view, null);
        classScheduleRecyclerView = mainClassScheduleView.findViewById(R.id.class_schedule);
        TextView tvClassScheduleTitle = mainClassScheduleView.findViewById(R.id.tvClassScheduleTitle);
        mainClassScheduleView.setId(CLASSSCHEDULEFRAGMENT);
        mainClassScheduleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });
        // Classmates section
        mainClassmateView = mainActivity.getLayoutInflater().inflate(R.layout.classmates_view, null);
        classmatesRecyclerView = mainClassmateView.findViewById(R.id.classmates);
        tvClassmateCount = mainClassmateView.findViewById(R.id.txvClassmateCount);
        TextView tvClassmateTitle = mainClassmateView.findViewById(R.id.tvClassmateTitle);
        txt_Classmate_nodataAvailable = mainClassmateView.findViewById(R.id.txt_Classmate_nodataAvailable);
        mainClassmateView.setId(CLASSMATESFRAGMENT);
        mainClassmateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });


        mainFeesView = mainActivity.getLayoutInflater().inflate(R.layout.fees_view, null);
        TextView txtTutionTitle = mainFeesView.findViewById(R.id.txtTutionTitle);
        txtUpdateDate = mainFeesView.findViewById(R.id.txtUpdateDate);
        txtPaidDate = mainFeesView.findViewById(R.id.txtPaidDate);
        txtDueDate = mainFeesView.findViewById(R.id.txtDueDate);
        txtAmountToBePaid = mainFeesView.findViewById(R.id.txtAmountToBePaid);
        mainFeesView.setId(FEESFRAGMENT);
        mainFeesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });
        // Each menu entry whose name matches one of Constants.TabListnames[4] to [8], ignoring
        // case, adds its section and takes its display name as the title; entries with other names
        // add nothing. If a name appeared twice, the same view would be added twice, which Android
        // refuses because the view already has a parent.
        for (int i = 0; i < homeDatas.size(); i++) {
            if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[4])) {
                mainLayoutView.addView(mainActivityView);
                tvActivityTitle.setText(homeDatas.get(i).getDisplayName());
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[5])) {
                tvNoticeBoardTitle.setText(homeDatas.get(i).getDisplayName());
                mainLayoutView.addView(mainNoticeBoardView);
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[6])) {
                tvTeacherTitle.setText(homeDatas.get(i).getDisplayName());
                mainLayoutView.addView(mainTeacherView);
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[7])) {
                txtTutionTitle.setText(homeDatas.get(i).getDisplayName());
                mainLayoutView.addView(mainFeesView);
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[8])) {
                tvClassmateTitle.setText(homeDatas.get(i).getDisplayName());
                mainLayoutView.addView(mainClassmateView);
            }
        }
    }

    public void setProgressBar() {
        // Starts a new animation task on each call.
        new AttendanceProgressTask().execute();
    }


    /**
     * Full width in pixels of the default display, used by setUpViewPager to size the page
     * overlap.
     */
    public int getPageWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Handles both the bound card ids listed here and the section codes set as ids in
     * showHomeData; each card id shares its case with the matching code, so both open the same
     * detail tab.
     */
    @OnClick({R.id.cardViewAttendance, R.id.cardViewActivitylog, R.id.cardViewClassSchedule,
            R.id.cardViewNoticeBoard, R.id.cardViewFees, R.id.cardViewTeachers, R.id.cardViewClassmates})
    public void OnTapCLick(View view) {
        Bundle bundle = new Bundle();
        // Taps before the first successful load do nothing.
        if (objects != null && objects.getData().size() > 0) {
            // The whole child list is sent; the detail screen picks the child from the selected
            // tab index, which is 0 when the tab row is hidden for a single child.
            bundle.putSerializable("childData", objects.getData());


            switch (view.getId()) {
                case R.id.cardViewAttendance:
                case ATTENDANCEFRAGMENT:
                    bundle.putInt("childPostion", tabLayout.getSelectedTabPosition());
                    bundle.putInt("tabnaposition", ATTENDANCEFRAGMENT);
                    // The cases differ only in the section code stored under "tabnaposition";
                    // every one opens LANDINGPAGESTEP2 through the activity with the same bundle
                    // keys.
                    mainActivity.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                    break;
                case R.id.cardViewNoticeBoard:
                case NOTICEBOARDFRAGMENT:
                    bundle.putInt("childPostion", tabLayout.getSelectedTabPosition());
                    bundle.putInt("tabnaposition", NOTICEBOARDFRAGMENT);
                    mainActivity.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                    break;
                case R.id.cardViewClassSchedule:
                case CLASSSCHEDULEFRAGMENT:
                    bundle.putInt("childPostion", tabLayout.getSelectedTabPosition());
                    bundle.putInt("tabnaposition", CLASSSCHEDULEFRAGMENT);
                    mainActivity.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                    break;
                case R.id.cardViewActivitylog:
                case ACTIVITYLOGFRAGMENT:
                    bundle.putSerializable("childData", objects.getData());
                    bundle.putInt("childPostion", tabLayout.getSelectedTabPosition());
                    bundle.putInt("tabnaposition", ACTIVITYLOGFRAGMENT);
                    mainActivity.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                    break;
                case R.id.cardViewTeachers:
                case TEACHERSFRAGMENT:
                    bundle.putInt("childPostion", tabLayout.getSelectedTabPosition());
                    bundle.putInt("tabnaposition", TEACHERSFRAGMENT);
                    mainActivity.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                    break;
                case R.id.cardViewFees:
                case FEESFRAGMENT:
                    bundle.putInt("childPostion", tabLayout.getSelectedTabPosition());
                    bundle.putInt("tabnaposition", FEESFRAGMENT);
                    mainActivity.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                    break;
                case R.id.cardViewClassmates:
                case CLASSMATESFRAGMENT:
                    bundle.putInt("tabnaposition", CLASSMATESFRAGMENT);
                    bundle.putInt("childPostion", tabLayout.getSelectedTabPosition());
                    mainActivity.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                    break;
            }
        }
    }

    private void CallAPI() {
        // Shows the content and the loading overlay and hides any error screen before the request
        // is sent.
        mainLayout.setVisibility(View.VISIBLE);
        progressbarview.setVisibility(View.VISIBLE);
        // Stops the swipe spinner right away because progressbarview now shows the loading state.
        swipe_container.setRefreshing(false);
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // Sends a GET request to the home URL with the session token; the callback gets a result
        // code and the parsed reply.
        getAPIResponce = new APIResponce(mainActivity, Session.getStringPref(mainActivity, "token"), Urls.home, "home", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject  LandingPageFragment ", "" + jsonObject);
                // The reply can come after the fragment is gone (the screen made again); getString
                // and the child fragment manager need it added.
                if (!isAdded()) {
                    return;
                }
                progressbarview.setVisibility(View.GONE);
                swipe_container.setRefreshing(false);
                if (error_view != null) {
                    error_view.setVisibility(View.GONE);
                }
                // SUCCESS parses the reply, SESSIONEXPIRE hands over to the activity,
                // NOINTERNETCONNECTION shows the retry screen, and every other code shows a toast
                // and the no-data screen.
                if (code == SUCCESS) {
                    try {
                        //  Parce data from json
                        objects = new HomePage();
                        // An empty JSON object is treated as no data.
                        if (jsonObject.length() > 0) {
                            objects = Util.gson().fromJson(jsonObject.toString(), HomePage.class);
                            if (objects != null && objects.getData() != null && objects.getData().size() > 0) {
                                // Keeps the previous child when it still exists; e.g. if child 2
                                // was selected and the new reply has 2 children, the selection
                                // falls back to 0.
                                if (objects.getData().size() > childPosition) {
                                    childPosition = childPosition;
                                } else {
                                    childPosition = 0;
                                }
                                //  Setup viewPager
                                setUpViewPager(objects.getData());
                                setUpTabLayout();
                                setRecyclerviewData(childPosition);
                                setRecyclerAdapterData(childPosition);
                                parceNotificationData();
                                setSideBarData();
                                mainActivity.getNotificationBadgeCount(notificationBadge);
                            } else {
                                callNoData();
                            }
                        } else {
                            callNoData();
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or filling the views ends on the no-data
                        // screen, including one thrown from parceNotificationData.
                        e.printStackTrace();
                        callNoData();
                    }
                } else if (code == SESSIONEXPIRE) {
                    mainActivity.sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    callNoInternet();
                } else {
                    Util.ShowToast(mainActivity, getString(R.string.commonerror));
                    callNoData();
                }
            }
        }, GET);
    }

    /**
     * set data for sidebar menu
     */
    public void setSideBarData() {
        // Saves the whole parsed reply as JSON under "SIDEBARHASHMAP", overwriting the previous
        // value, for code that reads that key.
        Gson gson = new Gson();
        String json = gson.toJson(objects);
        Session.setStringPref(getActivity(), "SIDEBARHASHMAP", json);
    }

    /**
     * Animates the attendance bar: the background loop posts an update about every 20 ms, and each
     * update on the main thread adds one to the bar and its label, so the loop ends once the bar
     * reaches 90, roughly 1.8 s later.
     */
    public class AttendanceProgressTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            while (attendanceProgress.getProgress() < 90) {
                publishProgress();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            progressBarStatus++;
            attendanceProgress.setProgress(progressBarStatus);
            percentProgress.setText("" + progressBarStatus);
        }
    }

    public void callQRCode() {
        Intent intent = new Intent(getContext(), QrCodeActivity.class);
        // Passes the full child list and the selected tab index, which QrCodeActivity receives as
        // extras.
        intent.putExtra("childData", objects.getData());
        intent.putExtra("tabnaposition", tabLayout.getSelectedTabPosition());
        startActivity(intent);
    }

    public void callNoInternet() {

        // Retry on the error screen calls CallAPI again; the empty click listener set below makes
        // the error view clickable, so taps on it do not reach the views behind.
        error_view = mainActivity.setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {

        // Same retry pattern as callNoInternet, with no icon and an empty message.
        error_view = mainActivity.setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        error_view.setVisibility(View.VISIBLE);
    }

    public void parceNotificationData() {
        if (isFromNotification) {
            // When the flag is set, both "student_id" and "NotificationTypes" must be in the
            // arguments; a missing value would be null and throw below.
            String childId = getArguments().getString("student_id");
            String NotificationTypes = getArguments().getString("NotificationTypes");
            for (int i = 0; i < objects.getData().size(); i++) {
                if (childId.length() > 0) {
                    // student_id must be numeric; a NumberFormatException here is caught by
                    // CallAPI's handler, which then shows the no-data screen.
                    if (Integer.parseInt(childId) == objects.getData().get(i).getStudentId()) {
                        // Selecting the tab here makes getSelectedTabPosition return i, so the
                        // OnTapCLick call below opens the detail screen for this child.
                        tabLayout.setScrollPosition(i, 0f, true);
                        vpPager.setCurrentItem(i);
                        // Type index 3 opens the activity log and index 6 opens fees, using the
                        // card views found in root_view so the card-id cases in OnTapCLick match;
                        // other types only select the child.
                        if (NotificationTypes.equalsIgnoreCase(Constants.NotificationTypes[3])) {
                            OnTapCLick(root_view.findViewById(R.id.cardViewActivitylog));
                        } else if (NotificationTypes.equalsIgnoreCase(Constants.NotificationTypes[6])) {
                            OnTapCLick(root_view.findViewById(R.id.cardViewFees));
                        }
                    }
                }
            }
        }
        // Cleared in every case so a later refresh does not act on the notification again.
        isFromNotification = false;
    }

}

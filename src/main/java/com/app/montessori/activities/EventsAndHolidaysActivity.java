package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.fragments.EventsViewFragment;
import com.app.montessori.fragments.HolidaysViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs, Events and Holidays, each a fragment that loads its own list and reaches back here for
 * the error screens and the session expiry.
 */
public class EventsAndHolidaysActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_and_holidays);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        // The drawer row passes its display name. The home card and a notification pass none.
        String title = getIntent().getStringExtra("DISPLAYTITLE");
        if (title == null) {
            title = "Events & Holidays";
        }
        headerTitle.setText(title);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setupViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new EventsViewFragment(), "Events");
        adapter.addFragment(new HolidaysViewFragment(), "Holidays");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A holiday notification passes 2. ViewPager clamps a page past the last one to the last
        // page, so it opens on Holidays.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabPosition", 0));
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, back restarts the app from the splash screen.
        if (getIntent().getBooleanExtra("isFromNotification", false))
            callAfterNotificationBackpage();
        else
            super.onBackPressed();
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}

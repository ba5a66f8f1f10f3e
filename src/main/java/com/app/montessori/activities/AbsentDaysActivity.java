/*
 * Shows a tabbed ViewPager of AbsentDaysFragment pages, with the TabLayout taking its tab labels
 * from the adapter's page titles. setupViewPager registers two entries under the same title, and
 * the page count follows the title list, so two tabs appear. getItem creates a new
 * AbsentDaysFragment for each position it is asked for.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.fragments.AbsentDaysFragment;

import java.util.ArrayList;
import java.util.List;

public class AbsentDaysActivity extends ParentActivity {

    @BindView(R.id.tabsChildren)
    TabLayout tabsChildren;

    @BindView(R.id.viewpagerAbsentDays)
    ViewPager viewpagerAbsentDays;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    /**
     * Parallel lists filled together by addFrag; getCount and getPageTitle read only the title
     * list.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mFragmentTitleList = new ArrayList<>();
    /**
     * Inner class instance, so it reads the activity's two lists directly.
     */
    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absent_days);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerTitle.setText("Days Absent");
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon))); //changes color of the menu item from overflow
        setupViewPager(viewpagerAbsentDays);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbsentDaysActivity.this.onBackPressed();
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Two entries under the same title, which makes two tabs.
        for (int i = 0; i < 2; i++) {
            adapter.addFrag(new AbsentDaysFragment(), "Emily");
        }
        viewPager.setAdapter(adapter);
        // The limit of 10 is above the page count of 2, so both pages stay alive when off screen.
        viewPager.setOffscreenPageLimit(10);
        // Called after setAdapter so the tabs are built from getPageTitle.
        tabsChildren.setupWithViewPager(viewpagerAbsentDays);

    }

    /**
     * FragmentStatePagerAdapter may destroy a page's fragment and save its state, then ask getItem
     * for the position again later.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment with no arguments is returned for each position, so both pages start
            // the same.
            Fragment fragment = new AbsentDaysFragment();
            return fragment;
        }

        @Override
        public int getCount() {
            // Equals the number of addFrag calls; here 2.
            return mFragmentTitleList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentTitleList.add(title);
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

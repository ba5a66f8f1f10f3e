/*
 * Shows one QR code page per child in a tabbed ViewPager. onCreate reads the starting tab index
 * and the serialized "childData" list, builds tab titles from first names and one QrCodeFragment
 * per student id in the same order, then setUpTablayout attaches the adapter and selects the start
 * page. ChildTabList, data and qrCodeFragment stay parallel by index, which both the adapter and
 * the refresh menu rely on. The refresh item asks the visible fragment to reload the code for its
 * own student.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.fragments.QrCodeFragment;
import com.app.montessori.models.LoggedInHomepageData.DataDetails;

import java.util.ArrayList;

public class QrCodeActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    viewPagerAdapter viewPagerAdapter;

    /**
     * Fragments created up front; index i matches ChildTabList[i] and data.get(i).
     */
    ArrayList<QrCodeFragment> qrCodeFragment = new ArrayList<>();

    private ArrayList<DataDetails> data = new ArrayList<>();
    /**
     * Tab titles, one per child; left null unless the "childData" extra is present.
     */
    String[] ChildTabList;
    /**
     * Page to open first, from the "tabnaposition" extra, defaulting to 0.
     */
    int tabnaposition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        headerTitle.setText(getString(R.string.header_QrCode));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrCodeActivity.this.onBackPressed();
            }
        });

        tabnaposition = getIntent().getIntExtra("tabnaposition", 0);

        if (getIntent().getExtras() != null
                && getIntent().getExtras().getSerializable("childData") != null) {
            data = (ArrayList<DataDetails>) getIntent().getExtras().getSerializable("childData");
            ChildTabList = new String[data.size()];

            for (int i = 0; i < data.size(); i++) {
                ChildTabList[i] = data.get(i).getFirstName();
            }
        }

        // A single child needs no tab strip; any other count, including zero, keeps it visible.
        if (data.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // Tabs added here are replaced when setupWithViewPager rebuilds the strip from the
        // adapter's page titles.
        for (int i = 0; i < ChildTabList.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(ChildTabList[i]));
            qrCodeFragment.add(QrCodeFragment.newInstance(data.get(i).getStudentId()));

        }

        setUpTablayout();
    }

    public void setUpTablayout() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Four or more children switch to scrollable tabs; for example 3 children give fixed tabs
        // filling the width, while 4 scroll.
        if (ChildTabList.length >= 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        viewPagerAdapter = new viewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so it works on the final set of tabs.
        setUpTabs(tabLayout, ChildTabList, 16);
        // Selected last, once the adapter is attached; ViewPager clamps an index beyond the last
        // page.
        viewPager.setCurrentItem(tabnaposition);
    }

    /**
     * Serves the prebuilt fragments instead of creating new ones, with the page count taken from
     * the title array.
     */
    public class viewPagerAdapter extends FragmentStatePagerAdapter {

        public viewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public QrCodeFragment getItem(int position) {
            // Returns the same instance on every request, including after the state adapter has
            // destroyed that page's view.
            return qrCodeFragment.get(position);
        }

        @Override
        public int getCount() {
            return ChildTabList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ChildTabList[position];
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qr_refresh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, marking the refresh item as handled.
        boolean b = true;
        if (item.getItemId() == R.id.QR_code_refresh) {
            // The current page index picks both the fragment and the student id, relying on the
            // lists being parallel.
            qrCodeFragment.get(viewPager.getCurrentItem()).
                    getRetrofitImage(data.get(viewPager.getCurrentItem()).
                            getStudentId());
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }
}

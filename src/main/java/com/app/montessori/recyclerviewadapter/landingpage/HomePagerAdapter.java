/*
 * Supplies a ViewPager with one LandingPageChildFragment per DataDetails entry, and also
 * transforms pages while they scroll. The first page is created at BIG_SCALE and all others at
 * SMALL_SCALE. During scrolling, transformPage shrinks a page's root layout as it moves away from
 * the centre and fades its sub layout, hiding it below a threshold. Page titles are the entries'
 * first names.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.customClasses.MyLinearLayout;
import com.app.montessori.fragments.LandingPageChildFragment;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.models.LoggedInHomepageData.DataDetails;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer, ApplicationConfig {

    private FragmentManager fm;
    private Activity context;
    ArrayList<DataDetails> data = new ArrayList<>();
    private float scale;
    LayoutInflater mLayoutInflater;
    MainActivity mainactivity;

    public HomePagerAdapter(MainActivity mainactivity, Activity context, FragmentManager fm, ArrayList<DataDetails> data) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);
        this.mainactivity = mainactivity;
    }

    @Override
    public Fragment getItem(int position) {
        // scale is a field but is set fresh on every call, so a fragment's starting scale depends
        // only on whether its position equals FIRST_PAGE.
        if (position == FIRST_PAGE) {
            scale = BIG_SCALE;
        } else {
            scale = SMALL_SCALE;
        }
        return LandingPageChildFragment.newInstance(mainactivity,context, position, scale, data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void transformPage(View page, float position) {
        MyLinearLayout myLinearLayout = (MyLinearLayout) page.findViewById(R.id.root);
        LinearLayout subLayout = (LinearLayout) page.findViewById(R.id.subLayout);

        // position is the page's offset from the centred page: 0 when centred and ±1 one page
        // away. Both branches give BIG_SCALE minus |position| times DIFF_SCALE, and horizontal
        // subtracts a further |position| times 1.1. For example, at -0.25 horizontal is BIG_SCALE
        // - 0.25*DIFF_SCALE - 0.275.
        float scaleFactor = 0;
        if (position > 0) {
            scaleFactor = BIG_SCALE - position * DIFF_SCALE;
        } else {
            scaleFactor = BIG_SCALE + position * DIFF_SCALE;
        }
        float horizontal = 0;
        if (position > 0) {
            horizontal = (float) (scaleFactor - position * 1.1);
        } else {
            horizontal = (float) (scaleFactor + position * 1.1);
        }

        myLinearLayout.setScaleBoth(scaleFactor, horizontal);

        // Below 0.4 the sub layout is made fully transparent instead of faintly visible.
        if (horizontal < 0.4) {
            subLayout.setAlpha(0);
        } else {
            subLayout.setAlpha(horizontal);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getFirstName();
    }

}

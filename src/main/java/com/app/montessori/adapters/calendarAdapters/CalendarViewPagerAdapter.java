/*
 * Pages month views in a ViewPager, creating a CalendarFragment for each page and tracking which
 * pages are currently alive. Every fragment receives the same Singleton under the "singleton"
 * argument key. instantiateItem and destroyItem keep registeredFragments in step with the pager,
 * so callers can reach a live page's fragment.
 */
package com.app.montessori.adapters.calendarAdapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.app.montessori.fragments.CalendarFragment;
import com.app.montessori.models.calendarData.Singleton;

import java.util.HashMap;

public class CalendarViewPagerAdapter extends FragmentStatePagerAdapter{

    private int monthCount;
    private Fragment fragment;
    /**
     * Holds only pages between instantiateItem and destroyItem, so getRegisteredFragment returns
     * null for any other position.
     */
    private HashMap<Integer, Fragment> registeredFragments = new HashMap<>();
    Singleton singleton;

    public CalendarViewPagerAdapter(FragmentManager fm, int monthCount, Fragment fragment,Singleton singleton) {
        super(fm);
        this.monthCount = monthCount;
        this.fragment=fragment;
        this.singleton=singleton;
    }

    @Override
    public Fragment getItem(int position) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        // putSerializable needs Singleton to be Serializable. The bundle carries only this shared
        // object, not the page position.
        bundle.putSerializable("singleton",singleton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
       return monthCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either a restored fragment or one from getItem, so the cast holds
        // as long as getItem returns a CalendarFragment.
        CalendarFragment fragment = (CalendarFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}

/*
 * Supplies the pages of a tabbed attendance view, with positions 0 to 3 mapped to the all, in,
 * mess and night attendance fragments. FragmentStatePagerAdapter calls getItem when it needs a
 * page, and getCount tells it how many pages exist.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.application.rajesh.softtreakparent.fragment.AllAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.InAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.MessAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.NightAttendanceFragment;

public class PageAdapterAttendace extends FragmentStatePagerAdapter {
    /**
     * Page count fixed at construction; getItem returns null for positions above 3, so a count
     * above 4 leaves pages with no fragment.
     */
    int mNumOfTabs;

    public PageAdapterAttendace(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on every call, because the state pager may destroy a page's
        // fragment and ask for it again when that page comes back.
        switch (position) {
            case 0:
                AllAttendanceFragment tab0 = new AllAttendanceFragment();
                return tab0;
            case 1:
                InAttendanceFragment tab1 = new InAttendanceFragment();
                return tab1;
            case 2:
                MessAttendanceFragment tab2 = new MessAttendanceFragment();
                return tab2;
            case 3:
                NightAttendanceFragment tab3 = new NightAttendanceFragment();
                return tab3;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

/*
 * Supplies a single attendance page: position 0 builds an AllAttendanceHOUTFragment, and every
 * other position returns null.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.application.rajesh.softtreakparent.fragment.AllAttendanceHOUTFragment;

public class PageAdapterHOutAttendace extends FragmentStatePagerAdapter {
    /**
     * Page count set by the caller; a count above 1 leaves pages for which getItem returns null.
     */
    int mNumOfTabs;

    public PageAdapterHOutAttendace(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is made on each call, because the state pager may recreate pages it has
        // destroyed.
        switch (position) {
            case 0:
                AllAttendanceHOUTFragment tab0 = new AllAttendanceHOUTFragment();
                return tab0;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

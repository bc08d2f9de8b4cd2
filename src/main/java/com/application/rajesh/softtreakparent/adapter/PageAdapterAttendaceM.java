/*
 * Supplies three attendance pages to a FragmentStatePagerAdapter: position 0 builds
 * InAttendanceMFragment, position 1 OutAttendanceMFragment and position 2
 * HostelOutAttendanceMFragment. getCount reports the tab count given to the constructor.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.application.rajesh.softtreakparent.fragment.HostelOutAttendanceMFragment;
import com.application.rajesh.softtreakparent.fragment.InAttendanceMFragment;
import com.application.rajesh.softtreakparent.fragment.OutAttendanceMFragment;

public class PageAdapterAttendaceM extends FragmentStatePagerAdapter {
    /**
     * Page count set by the caller; positions above 2 get null, so a count above 3 leaves pages
     * with no fragment.
     */
    int mNumOfTabs;

    public PageAdapterAttendaceM(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call returns a new instance, since the state pager may drop a page's fragment and
        // request it again.
        switch (position) {
            case 0:
                InAttendanceMFragment tab0 = new InAttendanceMFragment();
                return tab0;
            case 1:
                OutAttendanceMFragment tab1 = new OutAttendanceMFragment();
                return tab1;
            case 2:
                HostelOutAttendanceMFragment tab2 = new HostelOutAttendanceMFragment();
                return tab2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

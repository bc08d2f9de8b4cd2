/*
 * Supplies two student pages to a FragmentStatePagerAdapter: position 0 builds
 * EnrolledStudentActiveFragment and position 1 builds EnrolledStudentDeActiveFragment, each as a
 * new instance per request.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.application.rajesh.softtreakparent.fragment.EnrolledStudentActiveFragment;
import com.application.rajesh.softtreakparent.fragment.EnrolledStudentDeActiveFragment;

public class PageAdapterStudent extends FragmentStatePagerAdapter {
    /**
     * Page count set by the caller; getItem returns null beyond position 1, so a count above 2
     * leaves pages with no fragment.
     */
    int mNumOfTabs;

    public PageAdapterStudent(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new instance is built on each call, since the state pager may destroy a page's
        // fragment and ask for it again later.
        switch (position) {
            case 0:
                EnrolledStudentActiveFragment tab0 = new EnrolledStudentActiveFragment();
                return tab0;
            case 1:
                EnrolledStudentDeActiveFragment tab1 = new EnrolledStudentDeActiveFragment();
                return tab1;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

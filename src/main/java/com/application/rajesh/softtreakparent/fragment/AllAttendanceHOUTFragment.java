/*
 * Builds a RecyclerView of the OUT records that HostelerOutActivity collects, reading its static
 * list once, when the view is created. The host, such as HostelerOutActivity, is captured as the
 * listener in onAttach and released in onDetach, and onCreateView passes it to
 * MyAllAttendanceHOutRecyclerViewAdapter.
 */
package com.application.rajesh.softtreakparent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.activity.HostelerOutActivity;
import com.application.rajesh.softtreakparent.adapter.MyAllAttendanceHOutRecyclerViewAdapter;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of AttendanceDataModel items from HostelerOutActivity.ITEMS_OUT_ATTANDANCE; empty until that list is downloaded.
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class AllAttendanceHOUTFragment extends Fragment {

    /**
     * The host activity as listener; valid only between onAttach and onDetach.
     */
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AllAttendanceHOUTFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_list, container, false);

        // The cast requires the inflated layout's root to be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // HostelerOutActivity sets this to null in onCreate and to a new list only after a
        // successful parse, so a view built before then sees null.
        List<AttendanceDataModel> items = HostelerOutActivity.ITEMS_OUT_ATTANDANCE;
        // Null becomes a fresh empty list; the adapter never receives null.
        recyclerView.setAdapter(new MyAllAttendanceHOutRecyclerViewAdapter(items == null ? new ArrayList<AttendanceDataModel>() : items, mListener));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked at attach time, so a wrong host fails at once with a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the detached fragment keeps no reference to its host.
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(AttendanceDataModel item);
    }
}

/*
 * Lists attendance records, one row each, with student name, room number, a mode label and an icon
 * for the mode. RecyclerView inflates each row through onCreateViewHolder. onBindViewHolder copies
 * name and room from the AttendanceDataModel at that position, then picks the label and one of two
 * icon views from the record's mode. A tap on a row hands the bound record to the listener from
 * the fragment, if one was given.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.fragment.HostelOutAttendanceMFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

public class MyHostelOutAttendanceMRecyclerViewAdapter extends RecyclerView.Adapter<MyHostelOutAttendanceMRecyclerViewAdapter.ViewHolder> {

    /**
     * The records to show, kept as given; getItemCount and every bind read this same list.
     */
    private final List<AttendanceDataModel> mValues;
    private final HostelOutAttendanceMFragment.OnListFragmentInteractionListener mListener;

    public MyHostelOutAttendanceMRecyclerViewAdapter(List<AttendanceDataModel> items, HostelOutAttendanceMFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_hosteloutattendancem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.tv_student_name.setText(mValues.get(position).getStudent_name());
        holder.tv_student_room.setText(mValues.get(position).getRoom_no());
        // Shows the raw mode first. For a null mode, TextView treats null as empty, the comparison
        // below throws, and the catch skips every branch, so the label stays blank.
        holder.tv_student_attendace_mode.setText(mValues.get(position).getAttandence_mode());

        try {
            String attandence_mode = mValues.get(position).getAttandence_mode();
            // Matching ignores case, so "in" or "Night" also match. IN and DINNING use the in icon
            // view, while OUT and NIGHT use the out icon view. Each branch sets that view's
            // background before making it visible.
            if (attandence_mode.equalsIgnoreCase("IN")) {
                holder.iv_school_in.setBackgroundResource(R.drawable.ic_enter_in);
                holder.tv_student_attendace_mode.setText("IN");
                holder.iv_school_in.setVisibility(View.VISIBLE);

            } else if (attandence_mode.equalsIgnoreCase("OUT")) {
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_enter_out);
                holder.tv_student_attendace_mode.setText("IN OUT");
                holder.iv_school_out.setVisibility(View.VISIBLE);

            } else if (attandence_mode.equalsIgnoreCase("DINNING")) {
                holder.iv_school_in.setBackgroundResource(R.drawable.ic_mess);
                holder.tv_student_attendace_mode.setText("DINNING");
                holder.iv_school_in.setVisibility(View.VISIBLE);

            } else if (attandence_mode.equalsIgnoreCase("NIGHT")) {
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_night_f);
                holder.tv_student_attendace_mode.setText("NIGHT");
                holder.iv_school_out.setVisibility(View.VISIBLE);
            } else {
                holder.tv_student_attendace_mode.setText("N/A");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reports holder.mItem, the record from the latest bind, not a position captured now.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView tv_student_name;
        private final TextView tv_student_room;
        private final TextView tv_student_attendace_mode;
        /**
         * Replaced on each bind and read by the row's click handler.
         */
        private AttendanceDataModel mItem;
        private final ImageView iv_school_in;
        private final ImageView iv_school_out;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_student_room = (TextView) view.findViewById(R.id.tv_student_room);
            tv_student_attendace_mode = (TextView) view.findViewById(R.id.tv_attendace_mode);
            iv_school_in = (ImageView) view.findViewById(R.id.iv_school_in);
            // Both icons start hidden and only the matching branch makes one visible. A recycled
            // row is not re-hidden, so an icon shown earlier can stay.
            iv_school_in.setVisibility(View.GONE);
            iv_school_out = (ImageView) view.findViewById(R.id.iv_school_out);
            iv_school_out.setVisibility(View.GONE);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + tv_student_name.getText() + "'";
        }
    }
}

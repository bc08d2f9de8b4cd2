/*
 * Adapter that shows AttendanceDataModel records as rows with student name, room number and an
 * attendance mode label with an icon, using the fragment_allattendance_h_out_items layout.
 * onCreateViewHolder creates each row and onBindViewHolder fills it. A tap on a row passes that
 * row's record to the fragment's listener. The mode is fixed inside onBindViewHolder rather than
 * read from the record, so every row takes the OUT branch.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.fragment.AllAttendanceHOUTFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

public class MyAllAttendanceHOutRecyclerViewAdapter extends RecyclerView.Adapter<MyAllAttendanceHOutRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is read directly on every bind and count, so changes to it appear only
     * after the adapter is notified.
     */
    private final List<AttendanceDataModel> mValues;
    private final AllAttendanceHOUTFragment.OnListFragmentInteractionListener mListener;
    private Context context;

    public MyAllAttendanceHOutRecyclerViewAdapter(List<AttendanceDataModel> items, AllAttendanceHOUTFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_allattendance_h_out_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The record is kept on the holder so that the click listener below reports the item bound
        // to that holder at click time.
        holder.mItem = mValues.get(position);
        holder.tv_student_name.setText(mValues.get(position).getStudent_name());
        holder.tv_student_room.setText(mValues.get(position).getRoom_no());
        try {
            // Every entry in this list is shown as OUT
            String attandence_mode = "OUT";
            // Because the mode is fixed to OUT, only the second branch runs: the out image view is
            // made visible with ic_enter_out and the label reads OUT.
            if(attandence_mode.equalsIgnoreCase("IN")){
                holder.iv_school_in.setVisibility(View.VISIBLE);
                holder.iv_school_in.setBackgroundResource(R.drawable.ic_enter_in);
                holder.tv_student_attendace_mode.setText("IN");
            } else if (attandence_mode.equalsIgnoreCase("OUT")){
                holder.iv_school_out.setVisibility(View.VISIBLE);
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_enter_out);
                holder.tv_student_attendace_mode.setText("OUT");
            } else if(attandence_mode.equalsIgnoreCase("DINNING")){
                holder.iv_school_in.setVisibility(View.VISIBLE);
                holder.iv_school_in.setBackgroundResource(R.drawable.ic_mess);
                holder.tv_student_attendace_mode.setText("DINNING");
            } else if(attandence_mode.equalsIgnoreCase("HOSTEL_OUT")){
                holder.iv_school_out.setVisibility(View.VISIBLE);
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_hostels);
                holder.tv_student_attendace_mode.setText("HOSTEL_OUT");
            }  else{
                holder.tv_student_attendace_mode.setText("N/A");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored when no listener was supplied.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type. RecyclerView then reuses a
        // holder only for the same position, so the icons hidden in the ViewHolder constructor are
        // never left over from another row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView tv_student_name;
        private final TextView tv_student_room;
        private final ImageView iv_school_in;
        private final ImageView iv_school_out;
        private final TextView tv_student_attendace_mode;
        private AttendanceDataModel mItem;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_student_room = (TextView) view.findViewById(R.id.tv_student_room);
            tv_student_attendace_mode = (TextView) view.findViewById(R.id.tv_attendace_mode);
            iv_school_in = (ImageView) view.findViewById(R.id.iv_school_in);
            // Both icons start hidden; onBindViewHolder shows only the one that matches the mode.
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

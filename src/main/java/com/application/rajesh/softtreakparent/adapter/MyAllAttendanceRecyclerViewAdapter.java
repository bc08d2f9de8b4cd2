/*
 * Adapter that shows each AttendanceDataModel as a row with student name, room, date, time and an
 * attendance mode shown as text and an icon, using the fragment_allattendance_items layout.
 * onBindViewHolder maps the record's mode string to one of two image views and a label. Row taps
 * send the record to the AllAttendanceFragment listener. The list is the caller's own list and is
 * read on every bind and count.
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
import com.application.rajesh.softtreakparent.fragment.AllAttendanceFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

public class MyAllAttendanceRecyclerViewAdapter extends RecyclerView.Adapter<MyAllAttendanceRecyclerViewAdapter.ViewHolder> {

    private final List<AttendanceDataModel> mValues;
    private final AllAttendanceFragment.OnListFragmentInteractionListener mListener;
    private Context context;

    public MyAllAttendanceRecyclerViewAdapter(List<AttendanceDataModel> items, AllAttendanceFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_allattendance_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.tv_student_name.setText(mValues.get(position).getStudent_name());
        holder.tv_student_room.setText(mValues.get(position).getRoom_no());

        holder.tv_student_date.setText(mValues.get(position).getDate());
        holder.tv_student_time.setText(mValues.get(position).getTime());
        // Both icons are hidden before the mode is chosen, so a holder bound earlier does not keep
        // an icon from its previous record.
        holder.iv_school_in.setVisibility(View.GONE);
        holder.iv_school_out.setVisibility(View.GONE);
        try{
            // A null mode throws inside the try and the exception is only logged. The mode label
            // then keeps whatever text it had, while name, room, date and time are already set.
            String attandence_mode = mValues.get(position).getAttandence_mode();
            // Matching ignores case, so "in" and "In" both give the IN icon. IN and DINNING use
            // the in image view; OUT and NIGHT use the out image view.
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
            } else if(attandence_mode.equalsIgnoreCase("NIGHT")){
                holder.iv_school_out.setVisibility(View.VISIBLE);
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_night_f);
                holder.tv_student_attendace_mode.setText("NIGHT");
            } else{
                holder.tv_student_attendace_mode.setText("N/A");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Sends the record stored on this holder, which is the one most recently bound
                    // to it.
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
        // Using the position as the view type gives each row position its own holder pool, so
        // holders are reused only for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView tv_student_name;
        private final TextView tv_student_room;
        private final TextView tv_student_date;
        private final TextView tv_student_time;
        private final ImageView iv_school_in;
        private final ImageView iv_school_out;
        private final TextView tv_student_attendace_mode;
        private AttendanceDataModel mItem;

        /**
         * Looks up the row's views once, so binding does not search the layout again. Both icons
         * start hidden.
         */
        private ViewHolder(View view) {
            super(view);
            mView = view;
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_student_room = (TextView) view.findViewById(R.id.tv_student_room);
            tv_student_date = (TextView) view.findViewById(R.id.tv_date);
            tv_student_time = (TextView) view.findViewById(R.id.tv_time);
            tv_student_attendace_mode = (TextView) view.findViewById(R.id.tv_attendace_mode);
            iv_school_in = (ImageView) view.findViewById(R.id.iv_school_in);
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

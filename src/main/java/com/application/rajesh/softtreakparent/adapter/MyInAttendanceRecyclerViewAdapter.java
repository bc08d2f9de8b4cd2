/*
 * Shows attendance records, one row each, with student name, room, date, time, a mode label and a
 * mode icon. onCreateViewHolder inflates a row. onBindViewHolder copies the text fields from the
 * AttendanceDataModel at that position, hides both icons, then chooses the label and one icon from
 * the record's mode. getItemViewType gives each position its own view type, and a tap on a row
 * passes the bound record to the optional listener from the fragment.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.fragment.InAttendanceFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

public class MyInAttendanceRecyclerViewAdapter extends RecyclerView.Adapter<MyInAttendanceRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept as passed in, not copied; getItemCount and every bind read this list.
     */
    private final List<AttendanceDataModel> mValues;
    private final InAttendanceFragment.OnListFragmentInteractionListener mListener;

    public MyInAttendanceRecyclerViewAdapter(List<AttendanceDataModel> items, InAttendanceFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_inattendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder. tv_student_name.setText(mValues.get(position).getStudent_name());
        holder. tv_student_room.setText(mValues.get(position).getRoom_no());
        // Date and time are shown as the model returns them, with no formatting here.
        holder. tv_student_date.setText(mValues.get(position).getDate());
        holder. tv_student_time.setText(mValues.get(position).getTime());
        // Both icons are hidden on every bind before the mode is checked, so a rebound holder
        // shows at most the one icon chosen for its current mode.
        holder.iv_school_in.setVisibility(View.GONE);
        holder.iv_school_out.setVisibility(View.GONE);
        try {
            // A null mode throws here; the catch below logs it and leaves the mode label unchanged,
            // with both icons hidden.
            String attandence_mode = mValues.get(position).getAttandence_mode();
            // Matching ignores case. IN and DINNING use the in icon view, while OUT and NIGHT use
            // the out icon view. Each branch sets that view's background before making it visible.
            if (attandence_mode.equalsIgnoreCase("IN")) {
                holder.iv_school_in.setBackgroundResource(R.drawable.ic_enter_in);
                holder.tv_student_attendace_mode.setText("IN");
                holder.iv_school_in.setVisibility(View.VISIBLE);

            } else if (attandence_mode.equalsIgnoreCase("OUT")) {
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_enter_out);
                holder.tv_student_attendace_mode.setText("OUT");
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
        // On a tap, passes holder.mItem, the record from the latest bind, to the listener; with no
        // listener the tap is ignored.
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

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView  tv_student_name,tv_student_room,tv_student_date,tv_student_time,tv_student_attendace_mode;
        /**
         * Assigned on each bind and read by the click handler.
         */
        private AttendanceDataModel mItem;
        private final ImageView iv_school_in;
        private final ImageView iv_school_out;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_student_room=(TextView)view.findViewById(R.id.tv_student_room);
            tv_student_date=(TextView)view.findViewById(R.id.tv_date);
            tv_student_time=(TextView)view.findViewById(R.id.tv_time);
            tv_student_attendace_mode=(TextView)view.findViewById(R.id.tv_attendace_mode);
            iv_school_in = (ImageView) view.findViewById(R.id.iv_school_in);
            // Both icons start hidden and are shown only by the matching mode branch.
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

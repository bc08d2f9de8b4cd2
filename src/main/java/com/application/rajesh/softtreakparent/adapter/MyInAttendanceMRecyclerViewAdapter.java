/*
 * Shows attendance records, one row each, with student name, room number, a mode label and a mode
 * icon. onCreateViewHolder inflates a row. onBindViewHolder fills name and room from the
 * AttendanceDataModel at that position and maps its mode to a label and one of two icon views.
 * getItemViewType gives every position its own view type, and a tap on a row passes the bound
 * record to the optional listener from the fragment.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.fragment.InAttendanceMFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

public class MyInAttendanceMRecyclerViewAdapter extends RecyclerView.Adapter<MyInAttendanceMRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and each bind read the same list, so changes appear once the
     * owner notifies the adapter.
     */
    private final List<AttendanceDataModel> mValues;
    private final InAttendanceMFragment.OnListFragmentInteractionListener mListener;

    public MyInAttendanceMRecyclerViewAdapter(List<AttendanceDataModel> items, InAttendanceMFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_inattendancem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.tv_student_name.setText(mValues.get(position).getStudent_name());
        holder.tv_student_room.setText(mValues.get(position).getRoom_no());
        // The mode label is set only inside this block. For a null mode the comparison throws, the
        // catch logs it, and the label keeps whatever text it already had.
        try {
            String attandence_mode = mValues.get(position).getAttandence_mode();
            // Matching ignores case. IN and DINNING put their drawable on the in icon view, OUT
            // and NIGHT on the out icon view, and then show that view.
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
        // A tap reports holder.mItem, set at the top of the latest bind; with no listener it does
        // nothing.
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
        private final TextView tv_student_name;
        private final TextView tv_student_room;
        private final TextView tv_student_attendace_mode;
        /**
         * Set on each bind and read by the row's click handler.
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
            // Icons stay hidden until a mode branch shows one.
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

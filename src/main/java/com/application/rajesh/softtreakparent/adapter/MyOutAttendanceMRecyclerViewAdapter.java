/*
 * Binds AttendanceDataModel records into rows of the fragment_outattendancem layout, showing each
 * record's student name and room. The icon is not chosen from the record's mode: the checked mode
 * is a fixed string, so every row gets the mess icon on the left image view. Views are looked up
 * once in the ViewHolder. A click on a row hands the record bound to it to the listener passed to
 * the constructor, when that listener is not null.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.fragment.OutAttendanceMFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AttendanceDataModel} and makes a call to the
 * specified {@link OutAttendanceMFragment.OnListFragmentInteractionListener}.
 */
public class MyOutAttendanceMRecyclerViewAdapter extends RecyclerView.Adapter<MyOutAttendanceMRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so the row count and each bind follow its
     * contents at the time of the call.
     */
    private final List<AttendanceDataModel> mValues;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private final OutAttendanceMFragment.OnListFragmentInteractionListener mListener;

    public MyOutAttendanceMRecyclerViewAdapter(List<AttendanceDataModel> items, OutAttendanceMFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the same
        // layout is used for every view type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_outattendancem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Kept on the holder so the click handler reports the record this holder currently shows.
        holder.mItem = mValues.get(position);
        holder.tv_student_name.setText(mValues.get(position).getStudent_name());
        holder.tv_student_room.setText(mValues.get(position).getRoom_no());
        // This raw mode text is overwritten by the DINNING branch below on every bind, since the
        // string that is checked is a constant.
        holder.tv_student_attendace_mode.setText(mValues.get(position).getAttandence_mode());

        try {
            // Every row in this list is shown as a dining entry
            String attandenceMode = "DINNING";

            // With the constant value only the DINNING test matches, so iv_school_in gets the mess
            // drawable and is made visible, while iv_school_out keeps the GONE state set in the
            // constructor.
            if (attandenceMode.equalsIgnoreCase("IN")) {
                holder.iv_school_in.setBackgroundResource(R.drawable.ic_enter_in);
                holder.tv_student_attendace_mode.setText("IN");
                holder.iv_school_in.setVisibility(View.VISIBLE);
            } else if (attandenceMode.equalsIgnoreCase("OUT")) {
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_enter_out);
                holder.tv_student_attendace_mode.setText("OUT");
                holder.iv_school_out.setVisibility(View.VISIBLE);
            } else if (attandenceMode.equalsIgnoreCase("DINNING")) {
                holder.iv_school_in.setBackgroundResource(R.drawable.ic_mess);
                holder.tv_student_attendace_mode.setText("DINNING");
                holder.iv_school_in.setVisibility(View.VISIBLE);
            } else if (attandenceMode.equalsIgnoreCase("NIGHT")) {
                holder.iv_school_out.setBackgroundResource(R.drawable.ic_night_f);
                holder.tv_student_attendace_mode.setText("NIGHT");
                holder.iv_school_out.setVisibility(View.VISIBLE);
            } else {
                holder.tv_student_attendace_mode.setText("N/A");
            }
        } catch (Exception e) {e.printStackTrace();}



        // A fresh listener replaces the previous one on each bind; it reads holder.mItem when
        // clicked, so a recycled holder reports its new record.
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

    /**
     * Row count comes straight from the list given to the constructor.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Finds the three text views and the two images once; this layout holds no date or time views.
     * Because each bind shows the same icon, a reused holder needs no reset of icon visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView tv_student_name;
        private final TextView tv_student_room;
        private final TextView tv_student_attendace_mode;
        private final ImageView iv_school_in;
        private final ImageView iv_school_out;
        private AttendanceDataModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_student_room = (TextView) view.findViewById(R.id.tv_student_room);
            tv_student_attendace_mode = (TextView) view.findViewById(R.id.tv_attendace_mode);
            iv_school_in = (ImageView) view.findViewById(R.id.iv_school_in);
            iv_school_in.setVisibility(View.GONE);
            iv_school_out = (ImageView) view.findViewById(R.id.iv_school_out);
            iv_school_out.setVisibility(View.GONE);

        }

        /**
         * Appends the student name currently shown in the row to the default description for
         * logging.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + tv_student_name.getText() + "'";
        }
    }
}

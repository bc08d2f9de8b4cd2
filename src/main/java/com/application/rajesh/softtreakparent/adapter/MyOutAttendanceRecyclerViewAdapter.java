/*
 * Binds AttendanceDataModel records into rows of the fragment_outattendance layout, filling in the
 * name, room, date, time and attendance mode and choosing an icon from the mode.
 * onCreateViewHolder inflates a row, and the ViewHolder caches its child views. onBindViewHolder
 * hides both icons, then shows at most one of them for the record at that position. A click on a
 * row reports the holder's current record to the listener given at construction, if that listener
 * is not null.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.fragment.OutAttendanceFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AttendanceDataModel} and makes a call to the
 * specified {@link OutAttendanceFragment.OnListFragmentInteractionListener}.
 */
public class MyOutAttendanceRecyclerViewAdapter extends RecyclerView.Adapter<MyOutAttendanceRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so the count and each bind read its
     * contents at the time of the call.
     */
    private final List<AttendanceDataModel> mValues;
    /**
     * May be null; the click handler checks for that before calling it.
     */
    private final OutAttendanceFragment.OnListFragmentInteractionListener mListener;

    public MyOutAttendanceRecyclerViewAdapter(List<AttendanceDataModel> items, OutAttendanceFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every view type uses
        // this one layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_outattendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Kept on the holder so a later click reports the record shown at that time.
        holder.mItem = mValues.get(position);
        holder.tv_student_name.setText(mValues.get(position).getStudent_name());
        holder.tv_student_room.setText(mValues.get(position).getRoom_no());
        holder.tv_student_date.setText(mValues.get(position).getDate());
        holder.tv_student_time.setText(mValues.get(position).getTime());
        // The raw mode stays on screen unless a known mode below replaces it with an upper-case
        // label.
        holder.tv_student_attendace_mode.setText(mValues.get(position).getAttandence_mode());
        // For example, a holder that last showed an OUT row and is rebound to an IN row would
        // otherwise display both the in and the out icons.
        holder.iv_school_in.setVisibility(View.GONE);
        holder.iv_school_out.setVisibility(View.GONE);

        try {

            // A null mode throws in equalsIgnoreCase; the catch leaves the raw text, with both icons
            // hidden.
            String attandenceMode = mValues.get(position).getAttandence_mode();

            // Case is ignored, so "out" matches and is shown as "OUT"; IN and DINNING use the left
            // image view and OUT and NIGHT the right one, while any other non-null mode shows
            // "N/A" with both icons hidden.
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

        // A new listener replaces the previous one on each bind and reads holder.mItem when
        // clicked, so a recycled row reports its current record.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list given to the constructor.
        return mValues.size();
    }

    /**
     * Holders are reused across rows because the view type is not overridden, so each bind first
     * hides both icons that an earlier row may have shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView tv_student_name;
        private final TextView tv_student_room;
        private final TextView tv_student_date;
        private final TextView tv_student_time;
        private final TextView tv_student_attendace_mode;
        private final ImageView iv_school_in;
        private final ImageView iv_school_out;
        /**
         * Set on each bind and read by the click handler.
         */
        private AttendanceDataModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            tv_student_room = (TextView) view.findViewById(R.id.tv_student_room);
            tv_student_date = (TextView) view.findViewById(R.id.tv_date);
            tv_student_time = (TextView) view.findViewById(R.id.tv_time);
            tv_student_attendace_mode = (TextView) view.findViewById(R.id.tv_attendace_mode);
            iv_school_in = (ImageView) view.findViewById(R.id.iv_school_in);
            // Hidden at creation as well as on each bind, so a new row starts with no icon
            // whatever visibility the layout declares.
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

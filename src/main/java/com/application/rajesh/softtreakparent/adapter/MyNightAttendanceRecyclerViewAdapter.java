/*
 * Binds a list of AttendanceDataModel records into rows of the fragment_nightattendance layout,
 * one row per list element. onCreateViewHolder inflates a row, and the ViewHolder looks up its
 * text and image views once. onBindViewHolder then fills those views from the element at that
 * position and picks an icon from the record's attendance mode. A click on a row passes the record
 * bound to it to the listener given to the constructor, when that listener is not null. Because
 * getItemViewType returns the position, every row has its own view type.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.fragment.NightAttendanceFragment;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AttendanceDataModel} and makes a call to the
 * specified {@link NightAttendanceFragment.OnListFragmentInteractionListener}.
 */
public class MyNightAttendanceRecyclerViewAdapter extends RecyclerView.Adapter<MyNightAttendanceRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so getItemCount and each bind read its
     * contents at the time of the call.
     */
    private final List<AttendanceDataModel> mValues;
    /**
     * May be null; clicks are then ignored by the null check in the row's click handler.
     */
    private final NightAttendanceFragment.OnListFragmentInteractionListener mListener;

    public MyNightAttendanceRecyclerViewAdapter(List<AttendanceDataModel> items, NightAttendanceFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row to the parent
        // itself; viewType is not used, so every type gets the same layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_nightattendance, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Kept on the holder so the click handler reports whichever record the holder was last
        // bound to.
        holder.mItem = mValues.get(position);
        holder.tv_student_name.setText(mValues.get(position).getStudent_name());
        holder.tv_student_room.setText(mValues.get(position).getRoom_no());
        holder.tv_student_date.setText(mValues.get(position).getDate());
        holder.tv_student_time.setText(mValues.get(position).getTime());
        // The raw mode is shown first; a known mode below replaces it with an upper-case label,
        // and a null mode throws in the lookup below, which leaves this text in place.
        holder.tv_student_attendace_mode.setText(mValues.get(position).getAttandence_mode());

        try {
            // Matching ignores case, so a mode of "in" shows the enter icon with the label "IN"; a
            // mode matching none of the four, such as "LATE", shows "N/A" and makes no icon
            // visible.
            String attandenceMode = mValues.get(position).getAttandence_mode();

            // IN and DINNING share the left image view, and OUT and NIGHT share the right one;
            // only the background drawable differs.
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



        // A new listener is set on every bind, replacing the earlier one; it reads holder.mItem
        // when clicked rather than capturing the position.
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

    /**
     * Returning the position gives each row its own view type, so RecyclerView only rebinds a
     * holder to the position it was created for, and an icon made visible in one bind cannot
     * appear on a different row.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * Looks up each child view once at creation so binding needs no further findViewById calls;
     * both icons start hidden and are shown only when the mode matches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_student_name;
        public final TextView tv_student_room;
        public final TextView tv_student_date;
        public final TextView tv_student_time;
        public final TextView tv_student_attendace_mode;
        public AttendanceDataModel mItem;
        private final ImageView iv_school_in;
        private final ImageView iv_school_out;

        public ViewHolder(View view) {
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

        /**
         * Adds the student name currently shown in the row to the default description, which helps
         * when logging holders.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + tv_student_name.getText() + "'";
        }
    }
}

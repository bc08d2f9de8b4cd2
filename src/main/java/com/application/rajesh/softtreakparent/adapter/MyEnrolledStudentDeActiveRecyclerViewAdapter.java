/*
 * Shows a list of students, one row each, with name, father's mobile number, bio id, hostel room
 * and an active or deactive label, and lets a row open that student's attendance screen.
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it from the
 * Student at that position. The Context supplies the label strings and the colour, and it starts
 * AttendanceSingleActivity when the row's attendance icon is tapped. A tap anywhere else on the
 * row goes to the optional listener.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.activity.AttendanceSingleActivity;
import com.application.rajesh.softtreakparent.fragment.EnrolledStudentDeActiveFragment;
import com.application.rajesh.softtreakparent.model.Student;

import java.util.List;

public class MyEnrolledStudentDeActiveRecyclerViewAdapter extends RecyclerView.Adapter<MyEnrolledStudentDeActiveRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the rows follow whatever the owner puts in this list once
     * RecyclerView is told of a change.
     */
    private final List<Student> mValues;
    private final EnrolledStudentDeActiveFragment.OnListFragmentInteractionListener mListener;
    /**
     * Used for string and colour resources and to start the attendance screen, so it must be able
     * to launch an activity.
     */
    private Context context;
    public MyEnrolledStudentDeActiveRecyclerViewAdapter(List<Student> items, EnrolledStudentDeActiveFragment.OnListFragmentInteractionListener listener, Context context) {
        mValues = items;
        mListener = listener;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_enrolledstudentdeactive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.StudentName.setText(mValues.get(position).getStudent_name());
        holder.StudentFMobile.setText(mValues.get(position).getStudent_f_mobile_number());
        holder.StudentBioId.setText(mValues.get(position).getStudent_bio_id());
        holder.tv_room_number.setText(mValues.get(position).getStudent_hostel_room_no());
        // This raw status text is replaced just below by the active or deactive string.
        holder.StudentActiveStatus.setText(mValues.get(position).getStudent_active_status());
       // Kept final so the icon's click handler can send this same value later. A null status
       // throws at the comparison below, which sits outside any try.
       final String Status=mValues.get(position).getStudent_active_status();

        // Only "1", ignoring case, counts as active; any other value, such as "0", falls to the
        // deactive branch.
        if(Status.equalsIgnoreCase("1")){
            holder.StudentActiveStatus.setText(context.getResources().getString(R.string.active));
        }
        else {
            holder.StudentActiveStatus.setText(context.getResources().getString(R.string.deactive));
            try {
                // The red colour is set only in this branch; the active branch leaves the text
                // colour as it is.
                holder.StudentActiveStatus.setTextColor(context.getResources().getColor(R.color.red));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The student id sent here is read back from the bio id view, which was filled from the
        // same Student above.
        holder.imageViewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(context, AttendanceSingleActivity.class);
                intent.putExtra("student_id",holder.StudentBioId.getText().toString());
                // Sends the raw status value, for example "1", rather than the label shown on
                // screen.
                intent.putExtra("status_active",Status);
                context.startActivity(intent);
            }
        });

        // With no listener the tap does nothing; otherwise the Student from the latest bind is
        // reported.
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
    private Bitmap base64ToImage(String base64Image) {
        byte[] decoded = Base64.decode(base64Image, Base64.DEFAULT);

        Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);

        return bitmap;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView StudentName,StudentFMobile,StudentBioId,tv_room_number,StudentActiveStatus;
        public Student mItem;
        public ImageView imageView,imageViewbtn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            StudentName = (TextView) view.findViewById(R.id.tv_stud_name);
            StudentFMobile = (TextView) view.findViewById(R.id.tv_father_name);
            StudentBioId= (TextView) view.findViewById(R.id.tv_bio_id);
            tv_room_number=(TextView)view.findViewById(R.id.tv_room_number);
            StudentActiveStatus=(TextView)view.findViewById(R.id.tv_status_user);
            imageViewbtn=(ImageView)view.findViewById(R.id.iv_btn_attandance);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + StudentName.getText() + "'";
        }
    }
}

/*
 * Adapter that lists Student records as rows with name, the getStudent_f_mobile_number value, bio
 * id, hostel room number and a status shown as active in green or deactivated in red. Each row has
 * two actions. Tapping the attendance image opens AttendanceSingleActivity for that student.
 * Tapping the row shows a toast and passes the record to the EnrolledStudentActiveFragment
 * listener. The context passed to the constructor supplies strings, colors, the toast and the
 * activity start.
 */
package com.application.rajesh.softtreakparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.activity.AttendanceSingleActivity;
import com.application.rajesh.softtreakparent.fragment.EnrolledStudentActiveFragment;
import com.application.rajesh.softtreakparent.model.Student;

import java.util.List;

public class MyEnrolledStudentActiveRecyclerViewAdapter extends RecyclerView.Adapter<MyEnrolledStudentActiveRecyclerViewAdapter.ViewHolder> {

    private final List<Student> mValues;
    private final EnrolledStudentActiveFragment.OnListFragmentInteractionListener mListener;
    /**
     * Used for resources, toasts and starting the attendance activity, so it must stay valid while
     * rows are bound or clicked.
     */
    private Context context;

    public MyEnrolledStudentActiveRecyclerViewAdapter(List<Student> mValues,
                                                      EnrolledStudentActiveFragment.OnListFragmentInteractionListener mListener, Context context) {
        this.mValues = mValues;
        this.mListener = mListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_enrolledstudentactive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.StudentName.setText(mValues.get(position).getStudent_name());
        holder.StudentFMobile.setText(mValues.get(position).getStudent_f_mobile_number());
        holder.StudentBioId.setText(mValues.get(position).getStudent_bio_id());
        holder.tv_room_number.setText(mValues.get(position).getStudent_hostel_room_no());

        // Status must not be null, because equalsIgnoreCase is called on it outside any try. Only
        // "1" counts as active; any other value, such as "0", shows the deactivated text in red.
        final String Status = mValues.get(position).getStudent_active_status();

        if (Status.equalsIgnoreCase("1")){
            holder.StudentActiveStatus.setText(context.getResources().getString(R.string.active));
            try{
                // A failed color lookup is only logged, and the text keeps its previous color.
                holder.StudentActiveStatus.setTextColor(context.getResources().getColor(R.color.green));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            holder.StudentActiveStatus.setText(context.getResources().getString(R.string.deactive));
            try{
                holder.StudentActiveStatus.setTextColor(context.getResources().getColor(R.color.red));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        holder.imageViewbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AttendanceSingleActivity.class);
                // The student id is read from the bio id text view at click time; that view holds
                // the getStudent_bio_id value set during this bind. Status is final, so the
                // listener keeps the value from this bind.
                intent.putExtra("student_id", holder.StudentBioId.getText().toString());
                intent.putExtra("status_active", Status);
                context.startActivity(intent);
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and the listener call both happen only when a listener was supplied;
                // without one, a row tap does nothing.
                if (null != mListener) {
                    Toast.makeText(context, "Toast: " + holder.StudentBioId.getText().toString(), Toast.LENGTH_SHORT).show();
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
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView StudentName;
        public TextView StudentFMobile;
        public TextView StudentBioId;
        public TextView tv_room_number;
        public TextView StudentActiveStatus;
        public ImageView imageViewbtn;
        public Student mItem;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            StudentName = (TextView) view.findViewById(R.id.tv_stud_name);
            // This field receives the getStudent_f_mobile_number value, shown in the view with id
            // tv_father_name.
            StudentFMobile= (TextView) view.findViewById(R.id.tv_father_name);
            StudentBioId= (TextView) view.findViewById(R.id.tv_bio_id);
            tv_room_number= (TextView) view.findViewById(R.id.tv_room_number);
            StudentActiveStatus = (TextView) view.findViewById(R.id.tv_status_user);
            imageViewbtn = (ImageView) view.findViewById(R.id.iv_btn_attandance);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + StudentName.getText() + "'";
        }
    }
}

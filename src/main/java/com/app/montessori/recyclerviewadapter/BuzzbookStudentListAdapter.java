/*
 * Each row shows a student's full name from the list of Classmate entries it was given. The bind
 * step stores the position as the row's view id, and the click listener uses that id to pick the
 * student to send on. The ParentActivity given to the constructor builds the Intent and starts the
 * detail screen. The list is kept as passed, so it must be non-null and any change to it needs an
 * adapter notification.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.ClassmateDetailPageActivity;
import com.app.montessori.activities.ParentActivity;
import com.app.montessori.models.LoggedInHomepageData.Classmate;

import java.util.ArrayList;

/**
 * Students of one buzzbook classroom by name. A tap opens ClassmateDetailPageActivity with the
 * student under "classmateObj"; a student without parents is fetched there from buzzbook/student.
 */
public class BuzzbookStudentListAdapter extends RecyclerView.Adapter<BuzzbookStudentListAdapter.MyViewHolder> {
    ArrayList<Classmate> students;
    ParentActivity parentActivity;

    public BuzzbookStudentListAdapter(ArrayList<Classmate> students, ParentActivity parentActivity) {
        this.students = students;
        this.parentActivity = parentActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_buzzbook_student_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Classmate student = students.get(position);
        // First and last name are joined by one space, and a null part prints as "null".
        holder.txtStudentName.setText(student.getStudentFirstName() + " " + student.getStudentLastName());
        // The view id holds the adapter position for the click lookup.
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(parentActivity, ClassmateDetailPageActivity.class);
                // The view id set during bind picks the element, so for example the row at
                // position 5 sends students.get(5). Classmate is placed in the extra as a whole
                // object, so it must remain Serializable or Parcelable.
                i.putExtra("classmateObj", students.get(v.getId()));
                parentActivity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the list's current size on every call.
        return students.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtStudentName)
        TextView txtStudentName;
        View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            // ButterKnife fills txtStudentName from the inflated row, once for each holder.
            ButterKnife.bind(this, view);
        }
    }
}

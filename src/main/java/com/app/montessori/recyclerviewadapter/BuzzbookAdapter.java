/*
 * Shows one row per classroom with its name and a zero-padded student count, and opens the student
 * list for the tapped classroom. The constructor keeps the given list itself, so later changes to
 * that list show up here once the adapter is notified. onCreateViewHolder inflates a row and
 * MyViewHolder binds its views. onBindViewHolder fills them and stores the position in the row's
 * view id, which the click listener reads back.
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
import com.app.montessori.activities.BuzzbookStudentListActivity;
import com.app.montessori.models.buzzBook.classNameData.ClassroomData;

import java.util.ArrayList;

public class BuzzbookAdapter extends RecyclerView.Adapter<BuzzbookAdapter.MyViewHolder> {
    ArrayList<ClassroomData>classroomDatas= new ArrayList<>();
    public BuzzbookAdapter(ArrayList<ClassroomData>classroomDatas) {
        this.classroomDatas=classroomDatas;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_teachers_buzzbook, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ClassroomData classroomData = classroomDatas.get(position);
        holder.txtClass.setText(classroomData.getClassroomName());
        String postFix;
        // Only counts above 1 take the plural suffix, so 1 and 0 both read as "Student".
        if(classroomData.getClassroomCount()>1){
            postFix=" Students";
        }else{
            postFix=" Student";
        }
        // Counts below 10 get a leading zero: 3 gives "03 Students", 0 gives "00 Student" and 12
        // gives "12 Students".
        if(classroomData.getClassroomCount()<10){
            holder.txtNumberOfTeachers.setText("0"+ classroomData.getClassroomCount() +postFix);
        }else{
            holder.txtNumberOfTeachers.setText( classroomData.getClassroomCount() +postFix);
        }

        // The view id carries the adapter position for the click handler
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), BuzzbookStudentListActivity.class);
                // The item is looked up again from the view id set just above, so a recycled row
                // opens the classroom it was last bound to rather than one captured earlier.
                intent.putExtra("data", classroomDatas.get(v.getId()));
                v.getContext().startActivity(intent);


            }
        });



    }

    @Override
    public int getItemCount() {
        return classroomDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtClass)
        TextView txtClass;
        @BindView(R.id.txtNumberOfTeachers)
        TextView txtNumberOfTeachers;
        View view;


        public MyViewHolder(View view) {
            super(view);
            this.view=view;
            // Binding fills txtClass and txtNumberOfTeachers from the row layout; if either id is
            // missing there, the lookup throws at construction.
            ButterKnife.bind(this, view);
        }
    }
}

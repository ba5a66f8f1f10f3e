/*
 * Each row shows a classmate's first and last name, joined by one space. The bind step writes the
 * row's position into the root view's id, and the click listener indexes the same list with that
 * id. The ParentActivity given to the constructor is both the Intent's context and the activity
 * that starts the detail screen. The list is used as passed, so changes to it show here only after
 * the adapter is notified.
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
 * Full list of a child's classmates by name. A tap opens ClassmateDetailPageActivity with the
 * tapped Classmate under "classmateObj".
 */
public class AllClassmatesAdapter extends RecyclerView.Adapter<AllClassmatesAdapter.MyViewHolder> {

    ArrayList<Classmate> classmatedata;
    ParentActivity mcontext;

    public AllClassmatesAdapter(ArrayList<Classmate> classmatedata, ParentActivity context) {
        this.classmatedata = classmatedata;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_classmates, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Classmate classmate = classmatedata.get(position);
        // Concatenation turns a null name part into the text "null". For example, a missing last
        // name shows "Ana null".
        holder.txtClassmateName.setText(classmate.getStudentFirstName() + " " + classmate.getStudentLastName());
        // The root view id holds the adapter position, which the click handler reads back to pick
        // the classmate.
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mcontext, ClassmateDetailPageActivity.class);
                // The element is fetched by the view id, not by a captured position, so row id 2
                // sends classmatedata.get(2). Classmate travels whole in the extra, so it must
                // stay Serializable or Parcelable.
                i.putExtra("classmateObj", classmatedata.get(v.getId()));
                mcontext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so a null list throws here.
        return classmatedata.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.txtClassmateName)
        TextView txtClassmateName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The root view is saved before binding, because onBindViewHolder sets its id and
            // click listener.
            ButterKnife.bind(this, itemView);
        }
    }
}

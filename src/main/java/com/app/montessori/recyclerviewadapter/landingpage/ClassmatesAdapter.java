/*
 * Lists classmates as rows showing trimmed first and last names. Tapping a row starts
 * ClassmateDetailPageActivity with that Classmate under "classmateObj". The row index travels from
 * binding to click through the row view's id, and rows are padded like the other landing-page
 * lists.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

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
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.models.LoggedInHomepageData.Classmate;

import java.util.ArrayList;

public class ClassmatesAdapter extends RecyclerView.Adapter<ClassmatesAdapter.MyViewHolder> implements ApplicationConfig {

    /**
     * The empty list created here is replaced by the constructor argument, so the adapter works on
     * the caller's list.
     */
    ArrayList<Classmate> classmatedata = new ArrayList<>();
    ParentActivity mcontext;

    public ClassmatesAdapter(ParentActivity context, ArrayList<Classmate> classmatedata) {
        this.classmatedata = classmatedata;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.classmates_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Classmate dataDetails = classmatedata.get(position);
        // Names are trimmed before display, so leading or trailing spaces in the data are not
        // shown.
        holder.firstName.setText(dataDetails.getStudentFirstName().trim());
        holder.lastName.setText(dataDetails.getStudentLastName().trim());
        // Stores the position in the view id so that onClick can look up the same Classmate
        // through v.getId().
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the Intent is printed and swallowed, so
                // a failed tap simply does nothing.
                try {
                    Intent i = new Intent(mcontext, ClassmateDetailPageActivity.class);
                    i.putExtra("classmateObj", classmatedata.get(v.getId()));
                    mcontext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        final float scale = mcontext.getResources().getDisplayMetrics().density;
        // This is 9 dp rounded to pixels: density 3.0 gives 27.5, truncated to 27 px. Only the
        // last row adds the right padding as well.
        int sidePadding = (int) (9 * scale + 0.5f);
        if (position != classmatedata.size() - 1) {
            holder.itemView.setPadding(sidePadding, 0, 0, 0);
        } else {
            holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @Override
    public int getItemCount() {
        return classmatedata.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.firstname)
        TextView firstName;
        @BindView(R.id.lastname)
        TextView lastName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


}

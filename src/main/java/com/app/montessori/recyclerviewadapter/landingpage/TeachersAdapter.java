/*
 * Lists teachers as rows with first name, last name and a picture loaded through the activity's
 * setImageWithGlide. Tapping the row layout starts TeacherDetailActivity with that Teacher under
 * "data". The click is attached to linearRowLayout rather than the whole item view, and the
 * position reaches it through that layout's id. Rows are padded as in the other landing-page
 * lists.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.ParentActivity;
import com.app.montessori.activities.TeacherDetailActivity;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.LoggedInHomepageData.Teacher;

import java.util.ArrayList;

public class TeachersAdapter extends RecyclerView.Adapter<TeachersAdapter.MyViewHolder> implements ApplicationConfig, Urls {

    /**
     * The initial empty list is replaced in the constructor, so the caller's list is the one shown
     * and counted.
     */
    ArrayList<Teacher> teacherData = new ArrayList<>();
    ParentActivity mcontext;

    public TeachersAdapter(ParentActivity context, ArrayList<Teacher> teacherData) {
        this.teacherData = teacherData;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Teacher dataDetails = teacherData.get(position);
        holder.firstName.setText(dataDetails.getFirstName());
        holder.lastName.setText(dataDetails.getLastName());
        // The picture URL is Urls.baseImageUrl followed by getImage(), with default_boy_userpic as
        // the placeholder.
        mcontext.setImageWithGlide(mcontext, Urls.baseImageUrl + dataDetails.getImage(), holder.teacherImg, R.drawable.default_boy_userpic);

        // Only linearRowLayout receives the position id and the listener; onClick reads getId()
        // back as the list index.
        holder.linearRowLayout.setId(position);
        holder.linearRowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure while creating or starting the Intent is printed and ignored.
                try {
                    int position = v.getId();
                    Intent i = new Intent(mcontext, TeacherDetailActivity.class);
                    i.putExtra("data", teacherData.get(position));
                    mcontext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final float scale = mcontext.getResources().getDisplayMetrics().density;
        // This is 9 dp in pixels; density 1.5 gives 14 px. Every row gets it on the left, and the
        // last row also gets it on the right.
        int sidePadding = (int) (9 * scale + 0.5f);
        if (position != teacherData.size() - 1) {
            holder.itemView.setPadding(sidePadding, 0, 0, 0);
        } else {
            holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @Override
    public int getItemCount() {
        return teacherData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.firstname)
        TextView firstName;
        @BindView(R.id.lastname)
        TextView lastName;
        @BindView(R.id.teacherImg)
        ImageView teacherImg;
        @BindView(R.id.teacher_row)
        LinearLayout linearRowLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}

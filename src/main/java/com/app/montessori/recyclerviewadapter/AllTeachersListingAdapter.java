package com.app.montessori.recyclerviewadapter;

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
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.LoggedInHomepageData.Teacher;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Teachers of one classroom with picture, name and position, in row_teachers. A click on a row goes
 * to the registered listener with the adapter position.
 */
public class AllTeachersListingAdapter extends RecyclerView.Adapter<AllTeachersListingAdapter.MyViewHolder> implements Urls {
    ArrayList<Teacher> teachers;
    ParentActivity parentActivity;
    private AllTeachersListingAdapter.onClickListener onClickListener;

    public AllTeachersListingAdapter(ArrayList<Teacher> teachers, ParentActivity parentActivity) {
        this.teachers = teachers;
        this.parentActivity = parentActivity;
    }

    public void setOnItemClickListener(AllTeachersListingAdapter.onClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teachers, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Teacher teacher = teachers.get(position);
        holder.txtTeacherName.setText(teacher.getFirstName() + " " + teacher.getLastName());
        // Holders are recycled, so the position view is hidden again when a teacher has none.
        if (teacher.getPosition() != null) {
            holder.txtTeacherPosition.setText(teacher.getPosition());
            holder.txtTeacherPosition.setVisibility(View.VISIBLE);
        } else {
            holder.txtTeacherPosition.setVisibility(View.GONE);
        }
        parentActivity.setImageWithGlide(parentActivity, baseImageUrl + teacher.getImage(), holder.imgTeacher, R.drawable.default_boy_userpic);
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    /**
     * The handler may throw ParseException, which the holder catches and prints.
     */
    public interface onClickListener {
        void onItemClick(int position, View v) throws ParseException;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.linearRowLayout)
        LinearLayout linearRowLayout;
        @BindView(R.id.imgTeacher)
        ImageView imgTeacher;
        @BindView(R.id.txtTeacherName)
        TextView txtTeacherName;
        @BindView(R.id.txtTeacherPosition)
        TextView txtTeacherPosition;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            linearRowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == linearRowLayout) {
                try {
                    onClickListener.onItemClick(getAdapterPosition(), v);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

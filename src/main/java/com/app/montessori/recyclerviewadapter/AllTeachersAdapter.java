/*
 * Shows one row per classroom with its name and a zero-padded teacher count, and forwards taps on
 * a row's main layout to a caller-set listener with the adapter position. ButterKnife binds the
 * row views in the holder constructor.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.allTeachersModel.ClassRoomDetail;

import java.text.ParseException;
import java.util.ArrayList;

public class AllTeachersAdapter extends RecyclerView.Adapter<AllTeachersAdapter.MyViewHolder> {
    /**
     * The empty list set here is replaced by whatever the constructor receives, including null.
     */
    ArrayList<ClassRoomDetail> classRoomDetails = new ArrayList<>();
    private AllTeachersAdapter.onClickListener onClickListener;

    public AllTeachersAdapter(ArrayList<ClassRoomDetail> classRoomDetails) {
        this.classRoomDetails = classRoomDetails;
    }

    /**
     * Must be called before a tap, because the holder invokes the listener without a null check.
     */
    public void setOnItemClickListener(AllTeachersAdapter.onClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_all_teachers_buzzbook, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AllTeachersAdapter.MyViewHolder holder, int position) {
        holder.txtClass.setText(classRoomDetails.get(position).getClassroom_name());

        // Counts below ten get a leading zero: 7 shows "07 Teachers", while 12 shows "12
        // Teachers".
        if (classRoomDetails.get(position).getTeacher_count() < 10) {
            holder.txtNumberOfTeachers.setText("0" + classRoomDetails.get(position).getTeacher_count() + " Teachers");
        } else {
            holder.txtNumberOfTeachers.setText(classRoomDetails.get(position).getTeacher_count() + " Teachers");
        }
    }

    @Override
    public int getItemCount() {
        return classRoomDetails.size();
    }

    public interface onClickListener {
        /**
         * A ParseException thrown by an implementation is caught and printed by the holder.
         */
        void onItemClick(int position, View v) throws ParseException;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.linearMainView)
        LinearLayout linearMainView;
        @BindView(R.id.txtNumberOfTeachers)
        TextView txtNumberOfTeachers;
        @BindView(R.id.txtClass)
        TextView txtClass;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // Only linearMainView is clickable, so onClick reacts just to taps on that layout.
            linearMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == linearMainView) {
                try {
                    // The position may be RecyclerView.NO_POSITION (-1) if the row is being
                    // removed.
                    onClickListener.onItemClick(getAdapterPosition(), v);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

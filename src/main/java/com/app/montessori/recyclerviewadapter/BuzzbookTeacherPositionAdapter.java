/*
 * Lists teachers, each with a photo, first and last name and an optional position label, for the
 * list handed to the constructor. The constructor keeps that list as is. onBindViewHolder sets the
 * text directly and builds the photo URL from the shared base image URL. It then passes loading to
 * the given activity's setImageWithGlide helper along with a default user picture drawable. No
 * click handling is attached to the rows.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.ParentActivity;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.LoggedInHomepageData.Teacher;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BuzzbookTeacherPositionAdapter extends RecyclerView.Adapter<BuzzbookTeacherPositionAdapter.MyViewHolder> implements ApplicationConfig, Urls {
    ArrayList<Teacher> teachers= new ArrayList<>();
    ParentActivity parentActivity;
    public BuzzbookTeacherPositionAdapter(ArrayList<Teacher>teachers, ParentActivity parentActivity) {
        this.teachers=teachers;
        this.parentActivity=parentActivity;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.buzzbook_teachr_position_container, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.view.setId(position);
        Teacher teacher = teachers.get(position);
        // The position label is set when the value is non-null; otherwise it is cleared, so a
        // recycled row never keeps another teacher's label.
        if(teacher.getPosition()!=null){
            holder.tvPosition.setText(teacher.getPosition());

        }else
            holder.tvPosition.setText("");
        // Names are set on every bind, so a recycled row always shows the current teacher's names.
        holder.txtDirectressFirstName.setText(teacher.getFirstName());
        holder.txtDrictressLastName.setText(teacher.getLastName());
        // The teacher's image value is appended to baseImageUrl unchanged; a null image turns into
        // the text "null" at the end of the string, as Java string concatenation does.
        String url= Urls.baseImageUrl + teacher.getImage();
        // The activity is passed both as the receiver and as the first argument, together with the
        // target view and the default drawable resource.
        parentActivity.setImageWithGlide(parentActivity,url,holder.imgDirectress,R.drawable.default_boy_userpic);
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDirectressFirstName)
        TextView txtDirectressFirstName;
        @BindView(R.id.txtDrictressLastName)
        TextView txtDrictressLastName;
        @BindView(R.id.imgDirectress)
        CircleImageView imgDirectress;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        View view;


        public MyViewHolder(View view) {
            super(view);
            this.view=view;
            // Binding fills all four annotated fields from the row layout, so every one of the
            // four ids must exist in buzzbook_teachr_position_container.
            ButterKnife.bind(this, view);
        }
    }
}

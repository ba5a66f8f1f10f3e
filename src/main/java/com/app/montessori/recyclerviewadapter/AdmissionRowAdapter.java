/*
 * Lists AdmissionData items as rows showing each title and excerpt, and passes the tapped row's
 * adapter position and view to a listener the caller registers. ButterKnife binds the views inside
 * the holder, which also makes the row layout clickable.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.admissionModule.AdmissionData;

import java.text.ParseException;
import java.util.ArrayList;

public class AdmissionRowAdapter extends RecyclerView.Adapter<AdmissionRowAdapter.MyViewHolder> {
     /**
      * Indexed directly on every bind and by getItemCount, so the list must not be null.
      */
     ArrayList<AdmissionData> admissionList;
    String[] titles, description;
    Context context;
    private onClickListener onClickListener;

    public AdmissionRowAdapter(ArrayList<AdmissionData> admissionList) {
        this.admissionList = admissionList;
    }

    /**
     * Set this before rows can be tapped, because the holder calls it without checking for null.
     */
    public void setOnItemClickListener(AdmissionRowAdapter.onClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    @Override
    public AdmissionRowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the row_about_us layout, which supplies the three ids the holder binds.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_about_us, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdmissionRowAdapter.MyViewHolder holder, int position) {
        holder.txtRowTitle.setText(admissionList.get(position).getTitle());
        holder.txtRowDescription.setText(admissionList.get(position).getExcerpt());
    }

    @Override
    public int getItemCount() {
        return admissionList.size();
    }

    public interface onClickListener {
        /**
         * Implementations may throw ParseException; the holder catches it and prints the stack
         * trace.
         */
        void onItemClick(int position, View v) throws ParseException;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.relativeRowLayout)
        RelativeLayout relativeRowLayout;
        @BindView(R.id.txtRowTitle)
        TextView txtRowTitle;
        @BindView(R.id.txtRowDescription)
        TextView txtRowDescription;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            relativeRowLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v == relativeRowLayout) {
                try {
                    // Catching Exception rather than ParseException also prints a
                    // NullPointerException from an unset listener instead of letting it propagate.
                    onClickListener.onItemClick(getAdapterPosition(), v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }
}

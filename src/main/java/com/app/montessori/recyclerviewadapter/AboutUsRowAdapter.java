/*
 * Shows a list of AboutData items as title-and-excerpt rows and reports row taps to a listener the
 * caller sets. The holder binds its views through ButterKnife, and a tap on the row layout
 * forwards the holder's adapter position to onItemClick.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.about.AboutData;

import java.text.ParseException;
import java.util.ArrayList;

public class AboutUsRowAdapter extends RecyclerView.Adapter<AboutUsRowAdapter.MyViewHolder> {
    /**
     * Read directly on each bind and count, so changes to this list show only after the caller
     * notifies the adapter.
     */
    ArrayList<AboutData> aboutUsDrawerPage;
    private onClickListener onClickListener;

    public AboutUsRowAdapter(ArrayList<AboutData> aboutUsDrawerPage) {
        this.aboutUsDrawerPage = aboutUsDrawerPage;
    }

    /**
     * Must run before any row is tapped, because the holder calls onItemClick on this field
     * without a null check.
     */
    public void setOnItemClickListener(AboutUsRowAdapter.onClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    @Override
    public AboutUsRowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_about_us, parent, false);
        return new AboutUsRowAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AboutUsRowAdapter.MyViewHolder holder, int position) {
        holder.txtRowTitle.setText(aboutUsDrawerPage.get(position).getTitle());
        holder.txtRowDescription.setText(aboutUsDrawerPage.get(position).getExcerpt());
    }

    @Override
    public int getItemCount() {
        return aboutUsDrawerPage.size();
    }

    public interface onClickListener {
        /**
         * Declared to throw ParseException, which the holder catches and prints.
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
            // Binds the @BindView fields through the matching ViewBinding class. It must come
            // before the listener is set, since relativeRowLayout is null until then.
            ButterKnife.bind(this, itemView);
            relativeRowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == relativeRowLayout) {
                try {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                    // being removed.
                    onClickListener.onItemClick(getAdapterPosition(), v);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}

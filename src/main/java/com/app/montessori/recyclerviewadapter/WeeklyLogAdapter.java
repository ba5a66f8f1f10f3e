package com.app.montessori.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.montessori.R;
import com.app.montessori.interfaces.ApplicationConfig;

import java.util.ArrayList;

/**
 * Weekly log rows. Each item is only a row type code, FIRST_PAGE for a header and LANDINGPAGE for
 * a section, so the rows take no data: each shows its layout as it is.
 */
public class WeeklyLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ApplicationConfig {
    ArrayList<Integer> items;

    public WeeklyLogAdapter(ArrayList<Integer> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than FIRST_PAGE is drawn as a section.
        if (viewType == FIRST_PAGE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_weekly_log_header, parent, false);
            return new HeaderViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_weekly_log_section, parent, false);
        return new SectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public SectionViewHolder(View view) {
            super(view);
        }
    }
}

package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.montessori.R;

/**
 * Nested installment list of an admission card, one card_admission_row per row. Like the
 * AdmissionDetailAdapter that holds it, it is given no data: the rows show the layout as it is.
 */
public class AdmissionCardItemAdapter extends RecyclerView.Adapter<AdmissionCardItemAdapter.MyViewHolder> {
    Context context;

    public AdmissionCardItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AdmissionCardItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_admission_row, parent, false);
        return new AdmissionCardItemAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdmissionCardItemAdapter.MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed, as in AdmissionDetailAdapter; it does not depend on any list.
        return 3;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
        }
    }
}

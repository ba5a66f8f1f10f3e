/*
 * Every holder builds its own AdmissionCardItemAdapter with a LinearLayoutManager when created.
 * After that, the header click listener is the only code that changes the card, by toggling the
 * nested list's visibility.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;

/**
 * Shows three fixed cards, each with a header that expands or collapses a nested
 * AdmissionCardItemAdapter list. The rows take no data from this adapter.
 */
public class AdmissionDetailAdapter extends RecyclerView.Adapter<AdmissionDetailAdapter.MyViewHolder> {
    Context context;

    String[] titles;
    public AdmissionDetailAdapter(Context context) {
        // Each inner holder reads this context to build its nested adapter and layout manager.
        this.context = context;


    }

    @Override
    public AdmissionDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_admission_detail, parent, false);
        return new AdmissionDetailAdapter.MyViewHolder(itemView);
    }

    /**
     * Nothing is reset here, so a holder reused for another position keeps its cardLayoutFlag and
     * the visibility of its nested list.
     */
    @Override
    public void onBindViewHolder(AdmissionDetailAdapter.MyViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {

        // The count is fixed regardless of any data, so exactly three cards are laid out.
        return 3;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cardRecyclerView)
        RecyclerView cardRecyclerView;

        @BindView(R.id.cardHeader)
        RelativeLayout cardHeader;
        /**
         * This card's own expanded state: a header click flips it based on the last click on this
         * card.
         */
        public boolean cardLayoutFlag = false;
        private AdmissionCardItemAdapter admissionInstallmentsAdapter;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            cardHeader.setOnClickListener(this);
            admissionInstallmentsAdapter = new AdmissionCardItemAdapter(context);


            // Each nested list gets a new layout manager, since one instance can be attached to
            // only one RecyclerView.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            cardRecyclerView.setLayoutManager(mLayoutManager);
            cardRecyclerView.setItemAnimator(new DefaultItemAnimator());
            cardRecyclerView.setAdapter(admissionInstallmentsAdapter);

        }

        @Override
        public void onClick(View view) {
            if (view == cardHeader) {
                try {
                    // Starting from false, the first header click makes the list VISIBLE and sets
                    // the flag. The next click hides it with GONE, which also frees its space.
                    if (cardLayoutFlag) {
                        cardRecyclerView.setVisibility(View.GONE);
                        cardLayoutFlag = false;
                    } else {
                        cardRecyclerView.setVisibility(View.VISIBLE);
                        cardLayoutFlag = true;
                    }

                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Shows fee entries grouped under sticky headers by header name, each header showing the name in
 * upper case and a total whose color depends on paid status. Rows show a month name and a balance,
 * hide the bottom separator where the next row's total differs, and store their position as the
 * row layout's id. A click reads that id back and opens the fee detail screen with the matching
 * entry. The list and context come from the constructor and are read on every bind.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.FeesDetailsActvity;
import com.app.montessori.models.feesListData.FeesList;
import com.app.montessori.utils.Util;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class FeesViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>{

    private ArrayList<FeesList> mList;


    Context context;
    String TempValue="";

    /**
     * The id is the hash of the whole header name, so only rows of the same group share a header.
     */
    @Override
    public long getHeaderId(int position) {

        FeesList dataSet = (FeesList) getItem(position);
        // A null header name throws NullPointerException here.
        return dataSet.getHeaderName().hashCode();

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fees_fragment_container_sticky, parent, false);
        return new HeaderViewHolder(view);

    }

    public Object getItem(int position) {

        return mList.get(position);

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        FeesList dataSet = (FeesList) getItem(position);
        HeaderViewHolder holder = (HeaderViewHolder) viewholder;
        // Paid entries get a green total and unpaid ones orange; each color string must be a form
        // Color.parseColor accepts or it throws IllegalArgumentException.
        if (dataSet.getIsPaid()){
            holder.tvMonthlyAmount.setTextColor(Color.parseColor(context.getString(R.color.green)));
        }else {
            holder.tvMonthlyAmount.setTextColor(Color.parseColor(context.getString(R.color.orange)));
        }
        holder.headeTitle.setText(dataSet.getHeaderName().toUpperCase());
        // The total is shown after a "$ " prefix, so a total of 120 shows as "$ 120".
        holder.tvMonthlyAmount.setText("$ "+dataSet.getTotalAmopunt());

    }

    public FeesViewAdapter(ArrayList<FeesList> mList, Context context) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Binds the separator and the clickable row with ButterKnife, and finds the title and balance
     * views by hand.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewBottom)
        View viewBottom;
        @BindView(R.id.row)
        LinearLayout linearRowLayout;
        private TextView mTitle, mDescription;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mTitle = (TextView) itemView.findViewById(R.id.notice_board_description);
            mDescription = (TextView) itemView.findViewById(R.id.notice_board_teacher);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fees_fragment_container, parent, false);
        return new EventViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FeesList object = mList.get(position);

        // The row title is the month name of the entry's month date.
        String monthname= Util.getMonthName(object.getMonthDate());
        // The size check guards the lookup at position + 1. The separator shows only when the next
        // row has the same total, so it stays hidden at a group boundary. The last row shows it.
        if (mList.size() > position + 1) {
            // With totals 100, 100, 250: row 0 matches the next row and shows its separator, row 1
            // differs from the next and hides it, and row 2, the last, shows it.
            if(mList.get(position+1).getTotalAmopunt() != mList.get(position).getTotalAmopunt()){
                ((EventViewHolder) holder).viewBottom.setVisibility(View.GONE);
            }else
                ((EventViewHolder) holder).viewBottom.setVisibility(View.VISIBLE);
        }else
            ((EventViewHolder) holder).viewBottom.setVisibility(View.VISIBLE);
        ((EventViewHolder) holder).mTitle.setText(monthname);

        // The "$ " prefix is added before Util.getTime formats the value, and its result is shown
        // as is.
        String balance = Util.getTime("$ "+object.getBalaceamount());

        ((EventViewHolder) holder).mDescription.setText(balance);


        ((EventViewHolder) holder).linearRowLayout.setId(position);

        ((EventViewHolder) holder).linearRowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the detail screen with the entry found by the id stored at bind time; the
                // entry is passed as an extra.
                Intent intent = new Intent(context, FeesDetailsActvity.class);
                intent.putExtra("data", mList.get(view.getId()));
                intent.putExtra("childName","ALEX");
                    // NEW_TASK lets the activity start even when the context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });





    }



    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return (null != mList ? mList.size() : 0);
    }

    /**
     * Holds the header title and total amount views, found once when the header is created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headeTitle,tvMonthlyAmount;

        public HeaderViewHolder(View view) {
            super(view);
            headeTitle = (TextView) view.findViewById(R.id.monthTitle);
            tvMonthlyAmount = (TextView) view.findViewById(R.id.tvMonthlyAmount);
        }
    }



}

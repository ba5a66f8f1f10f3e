/*
 * Inflates holiday rows and always reports 12 items, so the list shows twelve copies of the row
 * layout whatever data exists. onBindViewHolder sets nothing, so each row shows the layout's own
 * content. ProgramHolder only passes the row view to its base class. The context given to the
 * constructor is used only to inflate rows.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.montessori.R;

public class EventDetailAdapter extends RecyclerView.Adapter<EventDetailAdapter.ProgramHolder> {

    Context context;

    public EventDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holidays_row_item, parent, false);
        return new ProgramHolder(view);
    }

    @Override
    public void onBindViewHolder(ProgramHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data. Changing this number changes how many layout
        // copies the list displays.
        return 12;
    }


    /* PROGRAM VIEW HOLDER */
    public class ProgramHolder extends RecyclerView.ViewHolder {

        TextView txtRowTitle;
        TextView txtRowDesc;

        public ProgramHolder(View itemView) {
            super(itemView);


        }
    }
}

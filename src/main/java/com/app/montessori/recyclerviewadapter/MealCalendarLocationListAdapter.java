/*
 * Lists locations by name and opens LunchCalendarActivity for the tapped one, passing the Location
 * object as "locationData" and the display title as "DISPLAYTITLE". Each bind also appends the
 * location id to locationIds and hides the separator under the last row. The tapped location is
 * found again through the text view's id, which is set to the row position at bind time.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.montessori.R;
import com.app.montessori.activities.LunchCalendarActivity;
import com.app.montessori.models.locations.Location;

import java.util.ArrayList;

public class MealCalendarLocationListAdapter extends RecyclerView.Adapter<MealCalendarLocationListAdapter.MyViewHolder> {
    String duplicateValue = "";
    Context context;
    ArrayList<Location> data;
    /**
     * Title passed unchanged to every activity this adapter starts.
     */
    String Displaytitle;
    /**
     * Collects location ids as rows are bound; the list is raw, so its entries are Integer values
     * added in onBindViewHolder.
     */
    ArrayList locationIds = new ArrayList();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;
        public View viewSection;

        public MyViewHolder(View view) {
            super(view);
            txtView = (TextView) view.findViewById(R.id.txtTitle);
            viewSection = view.findViewById(R.id.viewSection);
        }
    }


    public MealCalendarLocationListAdapter(Context context, ArrayList<Location> data, String Displaytitle) {
        this.context = context;
        this.data = data;
        this.Displaytitle = Displaytitle;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_location_name, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.txtView.setText(data.get(position).getLocationName());
        // Appended on every bind, including rebinds of recycled holders, so the same id can appear
        // more than once.
        locationIds.add(Integer.valueOf(data.get(position).getLocationId()));

        // The text view's id is replaced by the position so that the click handler can look up the
        // location with view.getId().
        holder.txtView.setId(position);
        holder.txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, LunchCalendarActivity.class);
                it.putExtra("locationData", data.get(view.getId()));
                it.putExtra("DISPLAYTITLE", Displaytitle);
                // Starts the activity from the adapter's stored context rather than from the
                // clicked view's context.
                context.startActivity(it);
            }
        });

        // With three locations, position 2 hides the separator while positions 0 and 1 show it;
        // the else branch restores visibility for recycled holders.
        if (position == data.size() - 1) {
            holder.viewSection.setVisibility(View.GONE);
        } else {
            holder.viewSection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

/*
 * Lists locations by name for the newsletter flow. Tapping a name opens the newsletter listing for
 * that location and passes the display title through. Each bind also appends the location's id to
 * locationIds and hides the divider under the last row.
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
import com.app.montessori.activities.NewsLetterListingActivity;
import com.app.montessori.models.locations.Location;

import java.util.ArrayList;

public class NewsLetterLocationListAdapter extends RecyclerView.Adapter<NewsLetterLocationListAdapter.MyViewHolder> {

    ArrayList<Location> data;
    Context context;
    String duplicateValue = "";
    ArrayList locationIds = new ArrayList();
    String Displaytitle;


    public NewsLetterLocationListAdapter(Context context, ArrayList<Location> data, String Displaytitle) {
        this.context = context;
        this.data = data;
        this.Displaytitle = Displaytitle;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_location_name, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.txtView.setText(data.get(position).getLocationName());
        locationIds.add(Integer.valueOf(data.get(position).getLocationId()));

        // The row position is stored as the text view's id, so the click handler reads it back
        // with v.getId() to pick the location. Because the id is reset on each bind, a recycled
        // view points at its new row.
        holder.txtView.setId(position);
        holder.txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent objIntent = new Intent(context, NewsLetterListingActivity.class);
                objIntent.putExtra("locationData", data.get(v.getId()));
                objIntent.putExtra("DISPLAYTITLE", Displaytitle);
                context.startActivity(objIntent);
            }
        });


        // With 3 locations, only position 2 hides viewSection. The else branch restores it on
        // recycled views that last showed the final row.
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


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtView;
        public View viewSection;


        public MyViewHolder(View view) {
            super(view);
            txtView = (TextView) view.findViewById(R.id.txtTitle);
            viewSection = view.findViewById(R.id.viewSection);


        }
    }


}

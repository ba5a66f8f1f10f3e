/*
 * Lists locations as rows that show the location name and the centre name, and reports row taps to
 * a listener set by the caller. Each holder registers itself as the click handler of its row
 * layout. A tap calls onItemClick with the holder's adapter position at that moment. The listener
 * may throw ParseException, which the holder catches and prints.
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
import com.app.montessori.models.locations.Location;

import java.text.ParseException;
import java.util.ArrayList;

public class LocationListingAdapter extends RecyclerView.Adapter<LocationListingAdapter.MyViewHolder> {


    /**
     * Kept by reference; onBindViewHolder and getItemCount read it directly.
     */
    ArrayList<Location> locations;

    public LocationListingAdapter(ArrayList<Location> locations) {
        this.locations = locations;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtRowTitle)
        TextView txtRowTitle;
        @BindView(R.id.txtRowDescription)
        TextView txtRowDescription;
        @BindView(R.id.relativeRowLayout)
        RelativeLayout relativeRowLayout;

        public MyViewHolder(View view) {
            super(view);
            // itemView is the view passed to super, so this binds against the inflated row.
            ButterKnife.bind(this,itemView);
            // Only taps on the row layout reach onClick; other child views do not report here.
            relativeRowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {


            // The identity check keeps the forwarding limited to the row layout even though the
            // holder is a general click handler.
            if (v == relativeRowLayout) {

                try {
                    // The listener must be set through setOnItemClickListener before any tap.
                    // getAdapterPosition reflects the current adapter position and can be
                    // RecyclerView.NO_POSITION (-1) while a row is being removed.
                    onClickListener.onItemClick(getAdapterPosition(), v);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private onClickListener onClickListener;

    public void setOnItemClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for row taps, given the tapped position and the clicked view; implementations may
     * throw ParseException.
     */
    public interface onClickListener {
        public void onItemClick(int position, View v) throws ParseException;
    }

    @Override
    public LocationListingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_about_us, parent, false);

        return new LocationListingAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LocationListingAdapter.MyViewHolder holder, int position) {

        // The title comes from the location name and the description from the centre name.
        holder.txtRowTitle.setText(locations.get(position).getLocationName());
        holder.txtRowDescription.setText(locations.get(position).getCentreName());

    }

    @Override
    public int getItemCount() {
        return locations.size();
    }
}

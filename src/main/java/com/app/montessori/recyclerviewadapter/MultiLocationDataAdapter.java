/*
 * Shows one row per location of a NonLoggedInData object on the landing page, and opens that
 * location's detail screen when its card is tapped. Rows are inflated from the multi-location
 * contact layout and their views are filled by the binding helper. Each bind reads the location at
 * the row position from objects.getLocations(). That list must be set, since getItemCount also
 * calls size on it.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.LandingPageActivity;
import com.app.montessori.activities.OurLocationDetailPageActivity;
import com.app.montessori.models.NonLoggedInHomePage.NonLoggedInData;

public class MultiLocationDataAdapter extends RecyclerView.Adapter<MultiLocationDataAdapter.MyViewHolder> {
    LandingPageActivity landingPageActivity;
    /**
     * The constructor replaces this initial empty instance with its argument, so only the passed
     * object is read.
     */
    NonLoggedInData objects = new NonLoggedInData();

    public MultiLocationDataAdapter(LandingPageActivity landingPageActivity, NonLoggedInData objects) {
        this.landingPageActivity = landingPageActivity;
        this.objects = objects;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_multilocation_contact, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.programTitle.setText(objects.getLocations().get(position).getLocationName());
        holder.relProgramCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent locationDetailIntent = new Intent(landingPageActivity, OurLocationDetailPageActivity.class);
                // The position captured at bind time picks the location put into the extra, so the
                // list must keep the same order until the card is tapped.
                locationDetailIntent.putExtra("locationDetail", objects.getLocations().get(position));
                landingPageActivity.startActivity(locationDetailIntent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return objects.getLocations().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.programTitle)
        TextView programTitle;
        @BindView(R.id.relProgramCards)
        RelativeLayout relProgramCards;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

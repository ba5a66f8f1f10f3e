/*
 * Shows the locations of a single program as cards, one per entry in its location list, and opens
 * OurLocationDetailPageActivity for the tapped location. getItemCount and onBindViewHolder both
 * read objects.getLocations(), so the size and order of that list decide the cards. Each bind also
 * sets the card's padding from the screen density, giving each card left spacing and the last card
 * right spacing as well.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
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
import com.app.montessori.activities.OurLocationDetailPageActivity;
import com.app.montessori.models.programs.ProgramsData;

/**
 * It is an adapter which shows the locations of a program
 */
public class ProgramMultiLocationAdapter extends RecyclerView.Adapter<ProgramMultiLocationAdapter.MyViewHolder>
{
    Context context;

    /**
     * The empty ProgramsData created here is replaced by the constructor's argument.
     */
    ProgramsData objects = new ProgramsData();

    public ProgramMultiLocationAdapter(Context context, ProgramsData objects)
    {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public ProgramMultiLocationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_proram_multilocation, parent, false);

        return new ProgramMultiLocationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProgramMultiLocationAdapter.MyViewHolder holder, final int position)
    {
        holder.programTitle.setText(objects.getLocations().get(position).getLocationName());

        // The listener captures the bound position, so a tap opens the location at that index in
        // the current list.
        holder.relProgramCards.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, OurLocationDetailPageActivity.class);
                // The location goes into the intent as a Serializable extra.
                intent.putExtra("locationDetail", objects.getLocations().get(position));
                context.startActivity(intent);
            }
        });

        // Only the last card gets right padding
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 15 dp to pixels, rounded to nearest: at density 2.0 this is 15 * 2.0 + 0.5 =
        // 30.5, which the cast truncates to 30.
        int sidePadding = (int) (15 * scale + 0.5f);
        // Padding is set in both branches because holders are reused; without the first branch, a
        // card that was once last would keep its right padding.
        if (position != objects.getLocations().size() - 1)
            holder.itemView.setPadding(sidePadding, 0, 0, 0);
        else
            holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
    }

    @Override
    public int getItemCount()
    {
        return objects.getLocations().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.programTitle)
        TextView programTitle;

        @BindView(R.id.relProgramCards)
        RelativeLayout relProgramCards;

        public MyViewHolder(View view)
        {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}

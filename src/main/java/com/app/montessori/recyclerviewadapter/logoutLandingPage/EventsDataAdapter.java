/*
 * Shows events as rows, each with the event name and a start date built from three formatted
 * parts, and opens a detail screen with the tapped event. The constructor keeps the given list by
 * reference, and that list drives the item count, the binding and the clicks. Each holder gets its
 * TextViews through Butter Knife when it is created.
 */
package com.app.montessori.recyclerviewadapter.logoutLandingPage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.EventsDetailActivity;
import com.app.montessori.models.events.Event;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

public class EventsDataAdapter extends RecyclerView.Adapter<EventsDataAdapter.MyViewHolder> {

    Context mcontext;
    ArrayList<Event> mUpcomingEventData = new ArrayList();


    public EventsDataAdapter(Context context, ArrayList<Event> UpcomingEventData) {
        mUpcomingEventData = UpcomingEventData;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_details, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Event upcomingEvent = mUpcomingEventData.get(position);
        holder.upcomingEventsTitle.setText(upcomingEvent.getName());
        // The date text is the month short name, the day and the year joined by spaces, each taken
        // from the same start time through Util helpers.
        String data = Util.getWithoutTimeZoneMonthShortName(upcomingEvent.getStartTime()) + " " + Util.getWithoutTimeZoneDay(upcomingEvent.getStartTime()) + " " + Util.getYear(upcomingEvent.getStartTime());
        holder.eventStartDate.setText(data);
        // Only when the duration equals 2 does the title get a day counter; for example, day 1 of
        // 3 appends "(Day 1/3)" after the name.
        if (upcomingEvent.getDuration() == 2){
            holder.upcomingEventsTitle.append("(Day " + upcomingEvent.getEventDaysDetails().getDay() + "/" + upcomingEvent.getEventDaysDetails().getTotal_number_of_days() + ")");
        }

        // The position is stored as the row view's id so the click listener can read back which
        // event to open.
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = view.getId();
                Intent upcomingEventDetailActivity = new Intent(mcontext, EventsDetailActivity.class);
                upcomingEventDetailActivity.putExtra("upcomingEvent", mUpcomingEventData.get(pos));
                mcontext.startActivity(upcomingEventDetailActivity);
            }
        });

        // 9 dp is converted to pixels and rounded; a density of 2.0 gives 9*2+0.5=18.5, cast to
        // 18. Every row gets left padding, and only the last row also gets it on the right, which
        // closes the end of the list.
        float scale = mcontext.getResources().getDisplayMetrics().density;
        int sidePadding = (int) (9 * scale + 0.5f);
        if (position != mUpcomingEventData.size()-1) {
            holder.itemView.setPadding(sidePadding, 0, 0, 0);
        }else{
            holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @Override
    public int getItemCount() {
        return mUpcomingEventData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;

        @BindView(R.id.upcomingEventsTitle)
        TextView upcomingEventsTitle;
        @BindView(R.id.eventStartDate)
        TextView eventStartDate;


        public MyViewHolder(View view1) {
            super(view1);
            view = view1;
            ButterKnife.bind(this, itemView);

        }
    }
}

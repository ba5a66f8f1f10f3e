/*
 * Shows events as rows grouped under sticky month headers, reading the list and context given to
 * the constructor on every bind. getHeaderId turns a row's start month into a number so rows of
 * one month share a header, and onBindHeaderViewHolder writes the month name and year from the
 * same time source. onBindViewHolder fills a row from its Event, compares it with the previous row
 * to show or hide separators, and stores the position as the row view id so the click listener can
 * find the event, send analytics and open the detail screen. Rows with duration 2 and day details
 * show that day's times and a "Day n/total" suffix.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.EventsDetailActivity;
import com.app.montessori.interfaces.AnalyticsConstant;
import com.app.montessori.models.events.Event;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Util;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class EventsViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>,AnalyticsConstant
{

    /**
     * Held by reference from the constructor; getItemCount treats null as empty, but every other
     * method indexes it directly and needs a non-null list.
     */
    private ArrayList<Event> mList;


    /**
     * Rows that give the same id sit under one header, so the id must follow the same time source
     * that onBindHeaderViewHolder uses for its text.
     */
    @Override
    public long getHeaderId(int position)
    {
        Event dataSet = (Event)getItem(position);
        String monthname=Util.getMonthNumberWithoutZone(dataSet.getStartTime());
        // For rows with duration 2 the header follows the day-details start time, when there are
        // day details, not the event start, as onBindHeaderViewHolder does.
        if(dataSet.getDuration()==2 && dataSet.getEventDaysDetails()!=null){
         monthname=Util.getMonthNumberWithoutZone(dataSet.getEventDaysDetails().getStartTime());

        }

        // The month helper must return only digits or parseInt throws NumberFormatException;
        // leading zeros are dropped, so "03" and "3" give the same id.
        return Integer.parseInt(monthname);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_month_title, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Returns Object, so callers such as getHeaderId cast it back to Event.
     */
    public Object getItem(int position)
    {
        return mList.get(position);
    }


    /**
     * Builds the header text from the start time, or from the day-details start for duration 2
     * rows, matching the grouping in getHeaderId.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        Event dataSet = mList.get(position);
        HeaderViewHolder holder = (HeaderViewHolder) viewholder;
        String monthname=Util.getMonthNamewithoutTimeZone(dataSet.getStartTime());
        String year=Util.getYearwithoutTimeZone(dataSet.getStartTime());
        // Logs the header text for this one event id only; it does not change what is shown.
        if(dataSet.getEventId() == 504) {
            Loggers.D("hererree   ",monthname.toUpperCase()+ " " + year);
        }
        if(dataSet.getDuration()==2 && dataSet.getEventDaysDetails()!=null){
            monthname=Util.getMonthNamewithoutTimeZone(dataSet.getEventDaysDetails().getStartTime());
            year=Util.getYearwithoutTimeZone(dataSet.getEventDaysDetails().getStartTime());
            if(dataSet.getEventId() == 504) {
                Loggers.D("hererree getDuration ",monthname.toUpperCase()+ " " + year);
            }
        }

        holder.headeTitle.setText(monthname.toUpperCase()+ " " + year);
    }

    /**
     * Used by the click listener both for analytics and to start the detail activity.
     */
    Context context;
    public EventsViewAdapter(ArrayList<Event> mList,Context context) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_detail, parent, false);
        return new EventViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Visibilities are reset first because holders are recycled, and a state set for an
        // earlier row would otherwise carry over.
        final Event object = mList.get(position);

        ((EventViewHolder) holder).date_layout.setVisibility(View.VISIBLE);
        ((EventViewHolder) holder).viewBottom.setVisibility(View.VISIBLE);
        ((EventViewHolder) holder).viewBottom2.setVisibility(View.VISIBLE);

        // The recurring label is shown or hidden on every bind, again so a recycled holder does
        // not keep the previous row's state.
        if(object.isIs_event_recurring()){
            ((EventViewHolder) holder).tvIsrecurringEvent.setVisibility(View.VISIBLE);
        }else
            ((EventViewHolder) holder).tvIsrecurringEvent.setVisibility(View.GONE);

        // The first row has no previous row to compare against, so its separators are hidden.
        if (position == 0) {
            ((EventViewHolder) holder).viewBottom.setVisibility(View.GONE);
            ((EventViewHolder) holder).viewBottom2.setVisibility(View.GONE);
        } else {
            // Separators stay visible only when this row and the previous one share a month name;
            // at a month change both are hidden.
            String monthname=Util.getMonthName(object.getStartTime());
            String previousMonthname = Util.getMonthName(mList.get(position - 1).getStartTime());
            if ((monthname.equalsIgnoreCase(previousMonthname))) {
                ((EventViewHolder) holder).viewBottom.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).viewBottom2.setVisibility(View.VISIBLE);
            } else {
                ((EventViewHolder) holder).viewBottom.setVisibility(View.GONE);
                ((EventViewHolder) holder).viewBottom2.setVisibility(View.GONE);
            }

            // When the previous row starts on the same date, the date block and separators are
            // shown, overriding a hide from the month check above.
            if(Util.getWithoutTimeZoneDate(mList.get(position - 1).getStartTime()).equalsIgnoreCase(Util.getWithoutTimeZoneDate(object.getStartTime()))){
                ((EventViewHolder) holder).date_layout.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).viewBottom.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).viewBottom2.setVisibility(View.VISIBLE);

            }
        }

        ((EventViewHolder) holder).mTitle.setText(object.getName());

        // Default time range from the event itself; the branches below may replace it for
        // multi-day, all-day or open-ended rows.
        String startTime = Util.getWithoutTimeZoneTime(object.getStartTime());
        String endTime = Util.getWithoutTimeZoneTime(object.getEndTime());

        ((EventViewHolder) holder).mDescription.setText(startTime+" - "+endTime);
        ((EventViewHolder) holder).txtDate.setText(Util.getWithoutTimeZoneDay(object.getStartTime()));
        ((EventViewHolder) holder).txtDayName.setText(Util.getWithoutTimeZoneDayName(object.getStartTime()));

        ((EventViewHolder) holder).view.setId(position);

        ((EventViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the position stored by setId at bind time to find which event this row
                // shows.
                int pos=view.getId();

                Bundle params = new Bundle();
                // Analytics get the event name and the raw start and end strings joined by a dash.
                params.putString(CONTENT_NAME, mList.get(pos).getName());
                params.putString(CONTENT_DESCIPTION, mList.get(pos).getStartTime()+"-"+mList.get(pos).getEndTime());
                Util.googleAnalytics(context,params,EVENT_EVENTS_HOLIDAY);

                Intent intent=new Intent(context,EventsDetailActivity.class);
                // The Event object travels as an extra, so it must be Parcelable or Serializable
                // for this call to compile.
                intent.putExtra("event_id", mList.get(view.getId()).getEventId());
                intent.putExtra("upcomingEvent", mList.get(view.getId()));
                context.startActivity(intent);

            }
        });


        //If the Object is MultiDaysObject with its day details; without them it shows as one day

        if(object.getDuration()==2 && object.getEventDaysDetails() != null)
        {
            // An all-day day shows "All Day" instead of any times.
            if (object.getEventDaysDetails() != null && object.getEventDaysDetails().getIsAllDay()) {

                ((EventViewHolder) holder).mDescription.setText("All Day");


            } else {
                // Uses the day's own start; the end is appended only when present and non-empty,
                // so a day without an end shows just its start.
                startTime = Util.getWithoutTimeZoneTime(object.getEventDaysDetails().getStartTime());

                ((EventViewHolder) holder).mDescription.setText(startTime);
                if (object.getEventDaysDetails().getEndTime() != null && object.getEventDaysDetails().getEndTime().length() > 0) {
                    endTime = Util.getWithoutTimeZoneTime(object.getEventDaysDetails().getEndTime());

                    ((EventViewHolder) holder).mDescription.append(" - " + endTime);
                }
            }


            ((EventViewHolder) holder).mTitle.append(("(Day "+ object.getEventDaysDetails().getDay()+"/"+object.getEventDaysDetails().getTotal_number_of_days()+")"));
            ((EventViewHolder) holder).txtDate.setText(Util.getWithoutTimeZoneDay(object.getEventDaysDetails().getStartTime()));
            ((EventViewHolder) holder).txtDayName.setText(Util.getWithoutTimeZoneDayName(object.getEventDaysDetails().getStartTime()));

        }else if (object.getIsAllDay())
        {

            ((EventViewHolder) holder).mDescription.setText("All Day");

        } else {
            // Single-day timed event: the end is appended only when non-empty, so a missing end
            // leaves only the start time, e.g. "10:00" instead of "10:00 - 11:00".
            startTime = Util.getWithoutTimeZoneTime(object.getStartTime());

            ((EventViewHolder) holder).mDescription.setText(startTime);
            if (object.getEndTime() != null && object.getEndTime().length() > 0) {
                endTime = Util.getWithoutTimeZoneTime(object.getEndTime());

                ((EventViewHolder) holder).mDescription.append(" - " + endTime);
            }

        }

    }



    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return (null != mList ? mList.size() : 0);
    }


    /**
     * Changes margins only when the view's layout params support margins; otherwise nothing
     * happens. requestLayout makes the new margins take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Holds the month title view of a sticky header, found once when the header is created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headeTitle;

        public HeaderViewHolder(View view) {
            super(view);
            headeTitle = (TextView) view.findViewById(R.id.monthTitle);
        }
    }


    /**
     * Mixes ButterKnife-bound fields with two views looked up by hand and a reference to the whole
     * row view.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.tvIsrecurringEvent)
        TextView tvIsrecurringEvent;
        @BindView(R.id.txtDayName)
        TextView txtDayName;
        @BindView(R.id.viewBottom)
        View viewBottom;

        /**
         * The row view itself; onBindViewHolder stores the position in its id and attaches the
         * click listener to it.
         */
        View view;
        @BindView(R.id.viewBottom2)
        View viewBottom2;
        @BindView(R.id.date_layout)
        LinearLayout date_layout;
        private TextView mTitle, mDescription;

        public EventViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding; it throws if any bound id
            // is missing from the layout.
            ButterKnife.bind(this,itemView);
            view=itemView;
            mTitle = (TextView) itemView.findViewById(R.id.notice_board_description);
            mDescription = (TextView) itemView.findViewById(R.id.notice_board_teacher);
        }
    }


}

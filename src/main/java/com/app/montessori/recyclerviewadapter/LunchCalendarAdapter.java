/*
 * Shows lunch calendar events as rows grouped under sticky month headers. The sticky-header
 * library asks getHeaderId for each position and builds a header with onCreateHeaderViewHolder,
 * then fills it with onBindHeaderViewHolder. The rows themselves come from onCreateViewHolder and
 * onBindViewHolder. Both the header text and each row's bottom divider are derived from the event
 * start times, and today's row is drawn with a highlighted background.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.events.Event;
import com.app.montessori.utils.Util;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

/**
 * Implements the sticky-header adapter so that one adapter supplies both rows and headers; holders
 * are typed as the base ViewHolder because two holder kinds are used.
 */
public class LunchCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The id is the month number, so rows of the same month share one header.
     */
    @Override
    public long getHeaderId(int position) {
        // getItem returns Object, so the value is cast back to Event.
        Event dataSet = (Event) getItem(position);
        String monthName = Util.getMonthNumber(dataSet.getStartTime());
        // The month number arrives as text, and a non-numeric value throws NumberFormatException.
        // January of two different years gives the same id of 1 in both cases.
        return Integer.parseInt(monthName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lunch_calendar_month_title, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Returns the raw list entry for callers that work with Object; the header methods cast it to
     * Event.
     */
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header is built from the first row it covers, so its month name matches that row's
        // start time.
        Event dataSet = (Event) getItem(position);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        String monthname = Util.getMonthName(dataSet.getStartTime());
        headerViewHolder.headeTitle.setText(monthname.toUpperCase());
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headeTitle;

        public HeaderViewHolder(View view) {
            super(view);
            // Header views are looked up directly by id rather than through ButterKnife.
            headeTitle = (TextView) view.findViewById(R.id.monthTitle);
        }
    }


    /**
     * Held by reference; the caller's list is not copied.
     */
    private ArrayList<Event> mList;
    Context context;

    /**
     * Cached typeface, filled on first use by getBoldFont.
     */
    private Typeface boldFont;

    public LunchCalendarAdapter(ArrayList<Event> Mylist, Context context) {
        this.context = context;
        mList = Mylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout is used, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lunch_calendar, parent, false);
        return new LunchViewHolder(view);
    }

    public class LunchViewHolder extends RecyclerView.ViewHolder {
        /**
         * Divider under the row, toggled in onBindViewHolder at month boundaries.
         */
        @BindView(R.id.viewBottom)
        View viewBottom;
        @BindView(R.id.linearCurrentDayLunch)
        LinearLayout linearCurrentDayLunch;
        @BindView(R.id.txtDish1)
        TextView txtDish1;
        @BindView(R.id.txtDish2)
        TextView txtDish2;
        @BindView(R.id.txtDish3)
        TextView txtDish3;
        @BindView(R.id.foodType)
        TextView foodType;
        @BindView(R.id.txtAllergy)
        TextView txtAllergy;
        @BindView(R.id.textLunchPrice)
        TextView textLunchPrice;
        @BindView(R.id.txtMonthDay)
        TextView txtMonthDay;

        public LunchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the event directly from the list instead of through getItem.
        Event object = mList.get(position);

        // The divider under a row is hidden when the next event is in another month. The last row
        // has no next event, so its divider shows.
        if (mList.size() > position + 1) {
            // Months are compared by name, ignoring case. With this row in March and the next in
            // April the names differ and the divider is hidden, while two March rows in a row keep
            // it.
            String currentMonth = Util.getMonthName(object.getStartTime());
            String nextMonth = Util.getMonthName(mList.get(position + 1).getStartTime());
            if (!currentMonth.equalsIgnoreCase(nextMonth)) {
                ((LunchViewHolder) holder).viewBottom.setVisibility(View.GONE);
            } else {
                ((LunchViewHolder) holder).viewBottom.setVisibility(View.VISIBLE);

            }
        } else {
            ((LunchViewHolder) holder).viewBottom.setVisibility(View.VISIBLE);
        }
        // Only today's row gets the highlighted background and light text. Every other row is
        // reset to the normal colours, because holders are recycled.
        if (Util.isSameDateOrNot(object.getStartTime(), Util.changeDateFormate())) {
            ((LunchViewHolder) holder).linearCurrentDayLunch.setBackgroundResource(R.drawable.nonvegbackground);
            ((LunchViewHolder) holder).txtDish1.setTextColor(Color.parseColor("#ffffff"));
            ((LunchViewHolder) holder).txtDish2.setTextColor(Color.parseColor("#ffffff"));
            ((LunchViewHolder) holder).txtDish3.setTextColor(Color.parseColor("#ffffff"));
            ((LunchViewHolder) holder).txtAllergy.setTextColor(Color.parseColor("#62707D"));
            ((LunchViewHolder) holder).foodType.setTextColor(Color.parseColor("#62707D"));
        } else {
            ((LunchViewHolder) holder).linearCurrentDayLunch.setBackgroundResource(0);
            ((LunchViewHolder) holder).txtDish1.setTextColor(Color.parseColor("#3C5166"));
            ((LunchViewHolder) holder).txtDish2.setTextColor(Color.parseColor("#3C5166"));
            ((LunchViewHolder) holder).txtDish3.setTextColor(Color.parseColor("#3C5166"));
            ((LunchViewHolder) holder).txtAllergy.setTextColor(Color.parseColor("#939BA5"));
            ((LunchViewHolder) holder).foodType.setTextColor(Color.parseColor("#D64E23"));
        }


    }

    /**
     * Loads the font from assets on the first call and returns the same Typeface afterwards.
     */
    private Typeface getBoldFont() {
        if (boldFont == null)
            boldFont = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/MyriadPro-Bold.otf");
        return boldFont;
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView asks for no bindings.
        return mList == null ? 0 : mList.size();
    }


}

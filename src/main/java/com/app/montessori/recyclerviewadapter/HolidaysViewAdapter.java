/*
 * Shows holidays as rows with a start date, an optional end date and a title, and hands a chosen
 * holiday to the fragment's calendar method. onCreateViewHolder inflates a row, and ButterKnife
 * fills the holder's views. onBindViewHolder formats the dates through Util and wires a calendar
 * icon. Tapping the icon opens a popup menu, and choosing any item in it passes that row's
 * Holidays object to HolidaysViewFragment.addMultipleDayToCalendar. The list is kept by reference,
 * not copied.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.dialgs.CommonDialog;
import com.app.montessori.fragments.HolidaysViewFragment;
import com.app.montessori.models.holiodays.Holidays;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

public class HolidaysViewAdapter extends RecyclerView.Adapter<HolidaysViewAdapter.ProgramHolder> {


    /**
     * Same list object the caller passed in; positions given by RecyclerView index straight into
     * it.
     */
    private ArrayList<Holidays> mList;
    Context context;
    CommonDialog commonDialog = null;
    HolidaysViewFragment holidaysViewFragment;

    public HolidaysViewAdapter(Context context, HolidaysViewFragment holidaysViewFragment, ArrayList<Holidays> MyList) {
        this.holidaysViewFragment = holidaysViewFragment;
        this.context = context;
        mList = MyList;

    }

    @Override
    public HolidaysViewAdapter.ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holidays_row_item, parent, false);
        return new ProgramHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ProgramHolder holder, final int position) {

        Holidays holidayslst = mList.get(position);

        // Hides the end-date block first, so a recycled holder that last showed a multi-day
        // holiday does not keep the old end date; it is shown again below only when needed.
        holder.lySecondDayView.setVisibility(View.GONE);
        holder.tvStartMonth.setText(Util.getWithoutTimeZoneMonthShortName(holidayslst.getStartDate()));
        holder.tvStartDay.setText(Util.getWithoutTimeZoneDay(holidayslst.getStartDate()));
        // The day-name text is the weekday and the year joined by one space.
        holder.tvStartDayName.setText(Util.getWithoutTimeZoneDayName(holidayslst.getStartDate()) +" "+Util.getYearwithoutTimeZone(holidayslst.getStartDate()));


        holder.tvDetails.setText(holidayslst.getTitle());

        // The end-date block is shown only when Util reports that the two dates differ and the end
        // date is non-null; a one-day holiday keeps only the start date visible.
        if (!Util.isSameDateOrNot(holidayslst.getStartDate()+"",holidayslst.getEndDate()+"") && holidayslst.getEndDate()!=null) {
            holder.lySecondDayView.setVisibility(View.VISIBLE);
            holder.tvEndMonth.setText(Util.getWithoutTimeZoneMonthShortName(holidayslst.getEndDate()+""));
            holder.tvEndDay.setText(Util.getWithoutTimeZoneDay(holidayslst.getEndDate()+""));
            holder.tvEndDayName.setText(Util.getWithoutTimeZoneDayName(holidayslst.getEndDate()) +" "+Util.getYearwithoutTimeZone(holidayslst.getEndDate()));


        }

        // Replaces the icon's view id with the row position, so the click handler can find the
        // holiday again through view.getId() without holding the bound item.
        holder.imgAddToCalendar.setId(position);
        holder.imgAddToCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position was stored in the id at bind time; a rebind to another position
                // overwrites it.
                final Holidays holidayslst = mList.get(view.getId());
                PopupMenu popup = new PopupMenu(context, view);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.try_menu, popup.getMenu());
                popup.setGravity(Gravity.END);
                popup.show();
                // Every menu item triggers the same action, because the clicked MenuItem is never
                // inspected.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // An exception from the fragment is only printed, and the click still
                        // counts as handled because true is returned.
                        try {

                                holidaysViewFragment.addMultipleDayToCalendar(holidayslst);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor; each field must match an id in
     * holidays_row_item.
     */
    public class ProgramHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lySecondDayView)
        LinearLayout lySecondDayView;

        @BindView(R.id.tvStartMonth)
        TextView tvStartMonth;
        @BindView(R.id.tvStartDay)
        TextView tvStartDay;
        @BindView(R.id.tvStartDayName)
        TextView tvStartDayName;
        @BindView(R.id.tvEndMonth)
        TextView tvEndMonth;
        @BindView(R.id.tvEndDay)
        TextView tvEndDay;
        @BindView(R.id.tvEndDayName)
        TextView tvEndDayName;
        @BindView(R.id.tvDetails)
        TextView tvDetails;
        @BindView(R.id.imgAddToCalendar)
        ImageView imgAddToCalendar;


        public ProgramHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}

/*
 * Computes seven Date values once, in the constructor, and shows each as an upper-cased short day
 * name with its day of month. The constructor moves a Calendar set to the current moment back to
 * the locale's first weekday, then steps forward one day at a time. The list never changes after
 * that, so getItemCount is always 7. Each bind builds new SimpleDateFormat objects that use the
 * default locale.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The dates of the current week for the home screen's weekly log strip, from the first day of the
 * week of the device's locale. It is given no child data.
 */
public class WeeklylogAdapter extends RecyclerView.Adapter<WeeklylogAdapter.MyViewHolder> {

    /**
     * Filled only by the constructor, with exactly seven entries.
     */
    ArrayList<Date> weekDates = new ArrayList<>();
    MainActivity mcontext;

    public WeeklylogAdapter(MainActivity context) {
        mcontext = context;
        Calendar calendar = Calendar.getInstance();
        // Stays inside the current week: on a Wednesday with Sunday as first day, it moves back
        // three days, keeping the current time of day.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            weekDates.add(calendar.getTime());
            // Adding to DAY_OF_MONTH carries into the next month and year, so a week running 30,
            // 31, 1 comes out right.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_weeklylog_home, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Date date = weekDates.get(position);
        // For example "MON" and "12".
        holder.txtDayName.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(date).toUpperCase());
        // The pattern "d" has no leading zero, so the 5th shows as "5".
        holder.txtDate.setText(new SimpleDateFormat("d", Locale.getDefault()).format(date));
    }

    @Override
    public int getItemCount() {
        // Always 7.
        return weekDates.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDayName)
        TextView txtDayName;
        @BindView(R.id.txtDate)
        TextView txtDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Supplies one month's day cells to a grid, one per CalendarDecoratorDao in the given list, and
 * styles each cell as it is bound. The constructor reads the month's first weekday once. getView
 * reuses rows through a holder kept in the view tag, stores the position on the item, and then
 * lets the holder pick colours and background. Days outside the month are grayed, weekend days are
 * black with no background, and other days alternate between two circle backgrounds by position.
 */
package com.app.montessori.adapters.calendarAdapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.montessori.R;
import com.app.montessori.models.calendarData.CalendarDecoratorDao;
import com.app.montessori.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarGridviewAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list passed in is kept as is, so getCount and getItem follow its current size and
     * contents.
     */
    private ArrayList<CalendarDecoratorDao> mEventList;
    /**
     * The DAY_OF_WEEK of this grid's month's first day, 1 to 7.
     */
    private int firstDay;

    public CalendarGridviewAdapter(Context c, final ArrayList<CalendarDecoratorDao> items, GregorianCalendar month) {
        this.mEventList = items;
        context = c;
        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
    }

    @Override
    public int getCount() {
        return mEventList.size();
    }

    @Override
    public CalendarDecoratorDao getItem(int position) {
        return mEventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View v, ViewGroup parent)
    {
        View cView = v;
        CalendarGridViewHolder viewHolder;
        if (cView == null)
        {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so the inflater does not apply the root layout
            // params of row_calendar_item.
            cView = vi.inflate(R.layout.row_calendar_item, null);
            viewHolder= new CalendarGridViewHolder(cView);
            cView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (CalendarGridViewHolder) cView.getTag();
        }

        CalendarDecoratorDao content = getItem(position);
        // This must come before setDay, which reads the position back from the item to decide
        // which cells are gray.
        content.setPosition(position);
        viewHolder.setDay(content, position);
        System.out.println("Date:##"+content.getDate());
        viewHolder.setSelectedView(content);
        return cView;
    }

    class CalendarGridViewHolder {

        TextView dayView;

        public CalendarGridViewHolder(View v) {
            dayView = (TextView) v.findViewById(R.id.date);
        }

        private void setDay(CalendarDecoratorDao content, int position) {
            String day = content.getDay();
            String date = content.getDate();
            int weekOff = CalendarUtils.weekOffDay(date);
            // The day must be a numeric string or parseInt throws. A cell before firstDay with a
            // day above 1 is taken as a previous-month day: with firstDay 4, position 2 showing 30
            // is gray, while position 3 showing 1 fails the first test.
            if ((Integer.parseInt(day) > 1) && (content.getPosition() < firstDay)) {
                dayView.setTextColor(ContextCompat.getColor(context,R.color.gray));
                dayView.setBackgroundResource(0);
            } else if ((Integer.parseInt(day) < 7) && (content.getPosition() > 28)) {
                dayView.setTextColor(ContextCompat.getColor(context,R.color.gray));
                dayView.setBackgroundResource(0);
            } else if ((weekOff == Calendar.SUNDAY) || (weekOff == Calendar.SATURDAY)){
                dayView.setBackgroundResource(0);
                dayView.setTextColor(Color.BLACK);
            }else {

                // Even positions get the absent circle and odd ones the present circle, whatever
                // the item's data.
                if(position%2 == 0){
                    dayView.setBackgroundResource(R.drawable.circle_shape_absent);
                    dayView.setTextColor(Color.WHITE);
                }else{
                    dayView.setBackgroundResource(R.drawable.circle_shape_present);
                    dayView.setTextColor(Color.WHITE);
                }
            }
        }

        public void setSelectedView(CalendarDecoratorDao content) {
            String day = content.getDay();
            dayView.setText(day);
        }
    }
}

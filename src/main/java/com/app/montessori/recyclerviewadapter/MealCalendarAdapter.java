/*
 * Each row shows one meal calendar's name. A tap turns the row's view id back into a list
 * position, builds the preview address from APIClient's base URL, the mealCalendarDataDownload
 * format filled with the calendar id, and the appId string resource, then hands that address,
 * inside the Google viewer URL, to WebviewActivity as "path" with the name as "title". Nothing is
 * downloaded here: the viewer page fetches the file itself. The list is used as passed and must be
 * non-null.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.LunchCalendarActivity;
import com.app.montessori.activities.WebviewActivity;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.mealCalendarModel.Data;
import com.app.montessori.restApi.APIClient;

import java.util.ArrayList;

/**
 * Lists meal calendar files by name. A tap opens the file's preview in WebviewActivity, with the
 * Google viewer wrapped around it as in NewsLetterActivity.
 */
public class MealCalendarAdapter extends RecyclerView.Adapter<MealCalendarAdapter.MyViewHolder> implements Urls {
    ArrayList<Data> mealCalendars;
    LunchCalendarActivity lunchCalendarActivity;

    public MealCalendarAdapter(ArrayList<Data> mealCalendars, LunchCalendarActivity lunchCalendarActivity) {
        this.mealCalendars = mealCalendars;
        this.lunchCalendarActivity = lunchCalendarActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meal_calendar, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null name leaves the TextView blank, because setText treats null as empty text.
        holder.txtTitle.setText(mealCalendars.get(position).getName());
        // The row id carries the list position for the click handler
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id was set to the bind position, so row id 0 picks the first calendar.
                Data mealCalendar = mealCalendars.get(v.getId());
                // For example id 7 gives ".../meal/7/preview?APP_ID=...".
                String rawPath = APIClient.getBaseUrl() + String.format(mealCalendarDataDownload, mealCalendar.getMealCalendarId())
                        + "?APP_ID=" + lunchCalendarActivity.getString(R.string.appId);
                Intent intent = new Intent(lunchCalendarActivity, WebviewActivity.class);
                intent.putExtra("title", mealCalendar.getName());
                // The file address becomes the viewer's url parameter, so the WebView loads the
                // viewer page and the viewer fetches the preview from the server.
                intent.putExtra("path", "https://docs.google.com/viewer?embedded=true&url=" + rawPath);
                lunchCalendarActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the current list size every time, so the list must be non-null.
        return mealCalendars.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            // Binding in the constructor looks up txtTitle once, and every rebind of this holder
            // reuses it.
            ButterKnife.bind(this, view);
        }
    }
}

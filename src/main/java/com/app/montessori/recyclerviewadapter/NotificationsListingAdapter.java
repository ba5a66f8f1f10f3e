/*
 * Binds each Notification in the held list to a row_notifications_listing row and builds its date
 * text from sent_at through the Util date helpers. Taps do not act here: each holder registers
 * itself on its row layout when it is created and hands the tap to the listener stored by
 * setOnItemClickListener, together with the row's adapter position. That listener has to be set
 * before rows can be tapped. A ParseException thrown by the listener is caught in the holder and
 * printed.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.NotificationeActvity;
import com.app.montessori.models.notification.Notification;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Notification rows with title and sent time, and the "new" label as in NoticeBoardAdapter. A
 * click on a row goes to the registered listener with the adapter position.
 */
public class NotificationsListingAdapter extends RecyclerView.Adapter<NotificationsListingAdapter.MyViewHolder> {
    /**
     * The caller's list is kept, not copied, so the caller's changes show only after it calls a
     * notify method.
     */
    ArrayList<Notification> notifications;
    NotificationeActvity notificationeActvity;
    /**
     * Read at tap time, so a listener set after the rows were created still receives their taps.
     */
    private onClickListener onClickListener;

    public NotificationsListingAdapter(ArrayList<Notification> notifications, NotificationeActvity notificationeActvity) {
        this.notifications = notifications;
        this.notificationeActvity = notificationeActvity;
    }

    public void setOnItemClickListener(NotificationsListingAdapter.onClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notifications_listing, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes straight into the list, so the list must keep the size that
        // getItemCount last reported.
        Notification notification = notifications.get(position);
        holder.txtTitle.setText(notification.getTitle());
        // The same text as the detail screen, e.g. "March 05, 2024, 09:30 AM".
        holder.txtDate.setText(Util.getMonthName(notification.getSent_at()) + " " + Util.getDay(notification.getSent_at()) + ", " + Util.getYear(notification.getSent_at()) + ", " + Util.getTime(notification.getSent_at()));
        // Both branches set visibility, because holders are recycled.
        if (notification.isNew()) {
            holder.isNews.setVisibility(View.VISIBLE);
        } else {
            holder.isNews.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * The listener may throw ParseException, for example while it parses a sent time; the holder
     * catches it so the tap does not end the app.
     */
    public interface onClickListener {
        void onItemClick(int pos, View v) throws ParseException;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.linearRowLayout)
        LinearLayout linearRowLayout;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.isNews)
        TextView isNews;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Registered once per holder; the position is looked up on each tap, so a recycled
            // holder reports the row it shows now.
            linearRowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == linearRowLayout) {
                try {
                    // The adapter position comes from the holder, so a tap on the third row passes
                    // 2 even after the rows above it have scrolled away.
                    onClickListener.onItemClick(getAdapterPosition(), v);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

package com.app.montessori.recyclerviewadapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.NotificationDetailsActvity;
import com.app.montessori.activities.NotificationeActvityLoggedIn;
import com.app.montessori.models.notification.Notification;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Notification rows of a logged-in user. While showCheckbox is set, a tap ticks or unticks the row
 * for deletion and the activity's title and options follow; otherwise a tap opens
 * NotificationDetailsActvity with the Notification under "data".
 */
public class NotificationsListingAdapterLoggedIn extends RecyclerView.Adapter<NotificationsListingAdapterLoggedIn.MyViewHolder> {
    ArrayList<Notification> notifications;
    NotificationeActvityLoggedIn notificationeActvityLoggedIn;
    public boolean showCheckbox = false;
    /**
     * Ids ticked before the activity was recreated. Rows arrive again from the server after that,
     * so each is ticked when it is bound.
     */
    ArrayList<String> restoredIds = new ArrayList<>();

    public NotificationsListingAdapterLoggedIn(ArrayList<Notification> notifications, NotificationeActvityLoggedIn notificationeActvityLoggedIn) {
        this.notifications = notifications;
        this.notificationeActvityLoggedIn = notificationeActvityLoggedIn;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notifications_listing_logged_in, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        if (showCheckbox && restoredIds.remove("" + notification.getId())) {
            notification.setSelected(true);
        }
        holder.txtTitle.setText(notification.getTitle());
        // The same text as the detail screen, e.g. "March 05, 2024, 09:30 AM".
        holder.txtDate.setText(Util.getMonthName(notification.getSent_at()) + " " + Util.getDay(notification.getSent_at()) + ", " + Util.getYear(notification.getSent_at()) + ", " + Util.getTime(notification.getSent_at()));
        // Both branches set visibility, because holders are recycled.
        if (notification.isNew()) {
            holder.isNews.setVisibility(View.VISIBLE);
        } else {
            holder.isNews.setVisibility(View.GONE);
        }
        holder.chkSelect.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        holder.chkSelect.setChecked(notification.isSelected());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * The ticked notifications, in list order.
     */
    public ArrayList<Notification> getSelectedList() {
        ArrayList<Notification> selectedList = new ArrayList<>();
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).isSelected()) {
                selectedList.add(notifications.get(i));
            }
        }
        return selectedList;
    }

    /**
     * The ids of the ticked notifications, as the delete request sends them.
     */
    public JSONArray getIDList() {
        JSONArray jsonArray = new JSONArray();
        ArrayList<Notification> selectedList = getSelectedList();
        for (int i = 0; i < selectedList.size(); i++) {
            jsonArray.put(selectedList.get(i).getId());
        }
        return jsonArray;
    }

    /**
     * Keeps selection mode and the ticked ids across the activity's recreation.
     */
    public void saveStates(Bundle outState) {
        outState.putBoolean("showCheckbox", showCheckbox);
        outState.putString("selectedIds", getIDList().toString());
    }

    public void restoreStates(Bundle inState) {
        showCheckbox = inState.getBoolean("showCheckbox", false);
        restoredIds = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(inState.getString("selectedIds", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                restoredIds.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Row click handler type, as in NotificationsListingAdapter. This adapter handles its own row
     * taps, so it keeps no listener of this type.
     */
    public interface onClickListener {
        void onItemClick(int pos, View v) throws ParseException;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.linearRowLayout)
        LinearLayout linearRowLayout;
        @BindView(R.id.chkSelect)
        CheckBox chkSelect;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.isNews)
        TextView isNews;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            linearRowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // -1 while the holder's position is unknown, so such taps are ignored.
            if (v != linearRowLayout || position == RecyclerView.NO_POSITION) {
                return;
            }
            Notification notification = notifications.get(position);
            if (showCheckbox) {
                notification.setSelected(!notification.isSelected());
                notifyItemChanged(position);
                notificationeActvityLoggedIn.updateUI();
            } else {
                Intent intent = new Intent(notificationeActvityLoggedIn, NotificationDetailsActvity.class);
                intent.putExtra("data", notification);
                notificationeActvityLoggedIn.startActivity(intent);
                // As in NotificationeActvity, the flag is set only locally and the row redrawn.
                notification.setNew(false);
                notifyItemChanged(position);
            }
        }
    }
}

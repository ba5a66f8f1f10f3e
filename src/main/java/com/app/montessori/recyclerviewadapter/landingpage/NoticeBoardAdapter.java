/*
 * Lists notices as rows with a formatted send date and the note text. Tapping a row starts
 * NoticeBoardDeatilActivity with the notice's position and the NoticeBoard itself. It reads the
 * caller's list directly and pads rows like the other landing-page lists.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.NoticeBoardDeatilActivity;
import com.app.montessori.models.noticeBoard.NoticeBoard;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

public class NoticeBoardAdapter extends RecyclerView.Adapter<NoticeBoardAdapter.MyViewHolder> {

    MainActivity context;
    ArrayList<NoticeBoard> noticeBoards;

    public NoticeBoardAdapter(MainActivity context, ArrayList<NoticeBoard> noticeBoards) {
        this.context = context;
        this.noticeBoards = noticeBoards;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_board_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NoticeBoard noticeBoard = noticeBoards.get(position);
        // The date line applies four Util formatters to the same sentAt value. They are joined as
        // month, space, day, comma, year, comma, time.
        holder.notice_board_date.setText(Util.getMonthNamewithoutTimeZone(noticeBoard.getSentAt()) + " "
                + Util.getWithoutTimeZoneDay(noticeBoard.getSentAt()) + ", " + Util.getYearwithoutTimeZone(noticeBoard.getSentAt())
                + ", " + Util.getTime(noticeBoard.getSentAt()));
        holder.notice_board_text.setText(noticeBoard.getNote());
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's id was set to its position at bind time. The id therefore serves as
                // the list index here and is also passed on as "position".
                int noticePosition = v.getId();
                Intent i = new Intent(context, NoticeBoardDeatilActivity.class);
                i.putExtra("position", noticePosition);
                i.putExtra("data", noticeBoards.get(noticePosition));
                context.startActivity(i);
            }
        });

        final float scale = context.getResources().getDisplayMetrics().density;
        // This is 9 dp in pixels; density 2.0 gives 18 px. Every row gets it on the left, and the
        // last row also gets it on the right.
        int sidePadding = (int) (9 * scale + 0.5f);
        if (position != noticeBoards.size() - 1) {
            holder.itemView.setPadding(sidePadding, 0, 0, 0);
        } else {
            holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @Override
    public int getItemCount() {
        return noticeBoards.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.notice_board_date)
        public TextView notice_board_date;
        @BindView(R.id.notice_board_text)
        public TextView notice_board_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }
    }
}

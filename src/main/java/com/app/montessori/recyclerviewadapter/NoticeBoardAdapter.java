/*
 * Shows notice board entries under sticky month headers and opens a detail screen for a tapped
 * entry. The sticky-header library calls getHeaderId for each position to group rows, and calls
 * the header methods to draw each group's title. onCreateViewHolder and onBindViewHolder fill the
 * event rows, and both paths read dates from the same mList through Util. Each row compares its
 * month with the next entry's to decide its bottom divider, so the divider disappears just before
 * a month change.
 */
package com.app.montessori.recyclerviewadapter;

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
import com.app.montessori.activities.NoticeBoardDeatilActivity;
import com.app.montessori.models.noticeBoard.NoticeBoard;
import com.app.montessori.utils.Util;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class NoticeBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


    private List<NoticeBoard> mList;
    Context context;

    public NoticeBoardAdapter(List<NoticeBoard> data, Context context) {
        this.mList = data;
        this.context = context;

    }

    /**
     * The header id is the month number, and the year is ignored. Equal ids are grouped only when
     * adjacent, so the list must be date-ordered.
     */
    @Override
    public long getHeaderId(int position) {
        return Integer.parseInt(Util.getMonthNumber(mList.get(position).getSentAt()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.noticeboard_month_title, viewGroup, false);

       return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewhHolder, int position) {

        HeaderViewHolder holder =  (HeaderViewHolder) viewhHolder;
        // The title is built from the entry at position as the month name, a space, then the year,
        // in the forms Util returns.
        holder.headeTitle.setText(Util.getMonthName(mList.get(position).getSentAt()) + " " + Util.getYear(mList.get(position).getSentAt()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticeboard_event, parent, false);
       return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderObject, int position) {
        // The divider is shown before the null check, so a recycled holder starts visible even
        // when item is null and the block below is skipped.
        NoticeBoard item = mList.get(position);
        ((EventViewHolder) holderObject).viewBottom.setVisibility(View.VISIBLE);

        if (item != null) {
            ((EventViewHolder) holderObject).mTitle.setText(item.getNote());
            ((EventViewHolder) holderObject).mDescription.setText(item.getTeacherFirstName() + " " + item.getTeacherLastName());
            if (item.isNew()) {
                ((EventViewHolder) holderObject).isNews.setVisibility(View.VISIBLE);
            } else {
                ((EventViewHolder) holderObject).isNews.setVisibility(View.GONE);
            }

            // Take four entries sent in January, January, February, February. Position 1 compares
            // January to February and hides its divider, position 2 compares February to February
            // and shows it, and position 0 always shows it. The last position has no next entry,
            // so it keeps the visibility set at the top of the method.
            if (position != 0) {
                if (mList.size() > (position + 1)) {
                    String monthCurrent = Util.getMonthName(item.getSentAt());
                    String monthNext = Util.getMonthName((mList.get(position + 1)).getSentAt());
                    if (!monthCurrent.equalsIgnoreCase(monthNext)) {
                        ((EventViewHolder) holderObject).viewBottom.setVisibility(View.GONE);
                    } else {
                        ((EventViewHolder) holderObject).viewBottom.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ((EventViewHolder) holderObject).viewBottom.setVisibility(View.VISIBLE);
            }


            ((EventViewHolder) holderObject).view.setId(position);
            ((EventViewHolder) holderObject).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's position was stored as its id at bind time, so id selects both the
                    // position extra and the entry taken from mList.
                    int id = v.getId();
                    Intent objIntent = new Intent(context, NoticeBoardDeatilActivity.class);
                    // Extras "position" and "data".
                    objIntent.putExtra("position", id);
                    objIntent.putExtra("data", mList.get(id));

                    context.startActivity(objIntent);
                }
            });
            ((EventViewHolder) holderObject).txtnoticeDate.setText(Util.getDay(item.getSentAt()));
            ((EventViewHolder) holderObject).txtnoticeDay.setText(Util.getDayName(item.getSentAt()));


        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return mList == null ? 0 : mList.size();
    }


    public class EventViewHolder extends RecyclerView.ViewHolder {


        /**
         * Holds the whole row, so onBindViewHolder sets the click listener and position id on the
         * full row rather than on a single child.
         */
        View view;
        @BindView(R.id.notice_board_description)
        TextView mTitle;
        @BindView(R.id.txtAbsentDate)
        TextView txtnoticeDate;
        @BindView(R.id.txtAbsentDay)
        TextView txtnoticeDay;
        @BindView(R.id.notice_board_teacher)
        TextView mDescription;
        @BindView(R.id.isNews)
        TextView isNews;
        @BindView(R.id.viewBottom)
        View viewBottom;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        /**
         * Found by a plain lookup of the month title view in the header layout.
         */
        public TextView headeTitle;

        public HeaderViewHolder(View v) {
            super(v);
            headeTitle = (TextView) v.findViewById(R.id.monthTitle);

        }
    }
}

/*
 * Lists navigation drawer entries and passes taps on a row's main layout to the listener given to
 * setOnItemClickListener, along with the row's current adapter position. Each bind chooses a text
 * style from the entry's title. setViewParams applies typeface, size, color and both spacer
 * visibilities in one call, so every branch resets all of them on a recycled row. Rows titled
 * Notifications then have their text hidden.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.drawerList.NavDrawerItem;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {


    private LayoutInflater inflater;
    private List<NavDrawerItem> data = Collections.emptyList();
    private onClickListener onClickListener;
    private Context context;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference and must not be null, because getItemCount and every bind
        // read it directly.
        this.data = data;


    }

    public void setOnItemClickListener(onClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_row, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());

        int colorNormal = context.getResources().getColor(R.color.DrawerItemTextColor);
        int colorSelected = context.getResources().getColor(R.color.colorAccent);

        // Title matches ignore case. For example, 'settings' takes this branch and gets normal
        // 15sp text, a hidden blank spacer and a shown section divider. 'Logout' gets bold 11sp
        // accent-colored text with both spacers shown, and every other title gets both hidden.
        if (current.getTitle().equalsIgnoreCase("All Teachers") || current.getTitle().equalsIgnoreCase("Settings")) {
            setViewParams(holder, Typeface.NORMAL, 15, colorNormal, View.GONE, View.VISIBLE);

        } else if (current.getTitle().equalsIgnoreCase("LOGOUT")) {
            setViewParams(holder, Typeface.BOLD, 11, colorSelected, View.VISIBLE, View.VISIBLE);

        } else {
            setViewParams(holder, Typeface.NORMAL, 15, colorNormal, View.GONE, View.GONE);
        }

        // This check runs after the style branch, so for a Notifications row it overrides the
        // color just set and hides the text. Every other row is made visible again in case its
        // recycled holder was hidden.
        if (current.getTitle().equalsIgnoreCase("Notifications")) {
            holder.title.setVisibility(View.GONE);
            holder.title.setTextColor(colorSelected);
        } else {
            holder.title.setVisibility(View.VISIBLE);
        }

    }

    /**
     * blankVisibility sets viewBlank's visibility and sectionVisibility sets viewSection's. txtSize
     * is in sp, so 15 is scaled by the user's font setting.
     */
    public void setViewParams(MyViewHolder holder, int typeface, int txtSize, int txtcolor, int blankVisibility, int sectionVisibility) {

        holder.title.setTypeface(null, typeface);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        holder.title.setTextColor(txtcolor);
        holder.blankview.setVisibility(blankVisibility);
        holder.view.setVisibility(sectionVisibility);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.linearMainLayout)
        LinearLayout linearMainLayout;

        @BindView(R.id.viewSection)
        View view;
        @BindView(R.id.viewBlank)
        View blankview;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            linearMainLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place, which can differ from the position
            // used at bind time. A ParseException thrown by the listener is printed and not passed
            // on.
            if (v == linearMainLayout) {
                try {
                    onClickListener.onItemClick(getAdapterPosition(), v);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface onClickListener {
        void onItemClick(int position, View v) throws ParseException;
    }

}

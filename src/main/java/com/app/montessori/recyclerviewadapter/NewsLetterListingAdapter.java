/*
 * Binds a list of newsletter Data items to rows and turns a tap into a WebviewActivity launch.
 * Binding writes the row's position into the row view's id and attaches a new listener. The
 * listener reads that id back to pick the item, builds the preview address from APIClient's base
 * URL, the Urls format string and the app id resource, and passes the name and address as extras.
 * The constructor keeps the caller's list itself, so later changes to it appear only once the
 * caller notifies the adapter.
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
import com.app.montessori.activities.NewsLetterListingActivity;
import com.app.montessori.activities.WebviewActivity;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.newsletter.Data;
import com.app.montessori.restApi.APIClient;

import java.util.ArrayList;

/**
 * Lists newsletters by name. A tap opens the file's preview in WebviewActivity, with the
 * Google viewer wrapped around it as in NewsLetterActivity.
 */
public class NewsLetterListingAdapter extends RecyclerView.Adapter<NewsLetterListingAdapter.MyViewHolder> implements Urls {
    /**
     * The caller's list, not a copy; it drives both getItemCount and the index lookup in the click
     * handler.
     */
    ArrayList<Data> newsLetters;
    /**
     * Serves as the Context for the Intent, the source of the app id string and the starter of the
     * activity.
     */
    NewsLetterListingActivity newsLetterListingActivity;

    public NewsLetterListingAdapter(ArrayList<Data> newsLetters, NewsLetterListingActivity newsLetterListingActivity) {
        this.newsLetters = newsLetters;
        this.newsLetterListingActivity = newsLetterListingActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_letter_listing, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtTitle.setText(newsLetters.get(position).getName());
        // The row id carries the list position for the click handler
        holder.view.setId(position);
        // A fresh listener is set on every bind and replaces the one left from the row's earlier
        // position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the id at click time gives the index the row was last bound to, even
                // after recycling.
                Data newsLetter = newsLetters.get(v.getId());
                // For example id 7 gives ".../newsletter/7/preview?APP_ID=...".
                String rawPath = APIClient.getBaseUrl() + String.format(newsLetterDataDownload, newsLetter.getNewsletterId())
                        + "?APP_ID=" + newsLetterListingActivity.getString(R.string.appId);
                Intent intent = new Intent(newsLetterListingActivity, WebviewActivity.class);
                intent.putExtra("title", newsLetter.getName());
                intent.putExtra("path", "https://docs.google.com/viewer?embedded=true&url=" + rawPath);
                newsLetterListingActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, in which case no rows are created or bound.
        return newsLetters.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        /**
         * The row's root view, kept so binding can set its id and click listener.
         */
        View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills txtTitle from the inflated row, so the row layout must contain R.id.txtTitle.
            ButterKnife.bind(this, view);
        }
    }
}

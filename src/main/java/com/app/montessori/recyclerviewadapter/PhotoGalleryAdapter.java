/*
 * Fills gallery rows from a list of AlbumDetail items and starts the album screen on a tap.
 * Binding loads the cover through the activity's setImageWithGlide, with the cover path appended
 * to baseImageUrl from Urls and default_album_cover as the drawable argument. It then sets the
 * title, the photo count text and the creation date formatted by Util.getDate. As in
 * NewsLetterListingAdapter, the row view's id holds its position, and the click listener reads it
 * back to find the album it passes on.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.AlbumActivity;
import com.app.montessori.activities.PhotoGalleryActivity;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.photoAlbumListing.AlbumDetail;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

/**
 * Photo albums with cover photo, title, photo count and date. A tap opens AlbumActivity for the
 * album: its id under "albumID" and the AlbumDetail under "data", which fills the header until the
 * album loads.
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.MyViewHolder> implements Urls {
    /**
     * The caller's list, shared rather than copied; getItemCount and the click lookup both index
     * into it.
     */
    ArrayList<AlbumDetail> albumDetails;
    /**
     * Provides the Glide helper and serves as the Context for the Intent.
     */
    PhotoGalleryActivity photoGalleryActivity;

    public PhotoGalleryAdapter(PhotoGalleryActivity photoGalleryActivity, ArrayList<AlbumDetail> albumDetails) {
        this.photoGalleryActivity = photoGalleryActivity;
        this.albumDetails = albumDetails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_gallery, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AlbumDetail albumDetail = albumDetails.get(position);
        // The cover path is appended to baseImageUrl unchanged, so a cover of "a.jpg" loads
        // baseImageUrl followed by "a.jpg".
        photoGalleryActivity.setImageWithGlide(photoGalleryActivity, baseImageUrl + albumDetail.getCover_photo(), holder.imgCover, R.drawable.default_album_cover);
        holder.txtTitle.setText(albumDetail.getTitle());
        // The same texts AlbumActivity shows in its header, e.g. "12 PHOTOS".
        holder.txtPhotoCount.setText(albumDetail.getImage_count() + " PHOTOS");
        // Util.getDate turns the raw created_at value into the shown date text.
        holder.tvDate.setText(Util.getDate(albumDetail.getCreated_at()));

        // The row id carries the list position for the click handler
        holder.view.setId(position);
        // A new listener per bind; it holds no position itself, only a reference to the list.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(photoGalleryActivity, AlbumActivity.class);
                // view.getId() is read at click time, so a recycled row opens the album it
                // currently shows.
                intent.putExtra("albumID", albumDetails.get(view.getId()).getAlbum_id());
                // The whole model goes in as an extra, so AlbumDetail has to be Parcelable or
                // Serializable for this putExtra call.
                intent.putExtra("data", albumDetails.get(view.getId()));
                photoGalleryActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, in which case no rows are bound.
        return albumDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCover)
        ImageView imgCover;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtPhotoCount)
        TextView txtPhotoCount;
        @BindView(R.id.tvDate)
        TextView tvDate;

        /**
         * The row's root view, needed by binding for setId and setOnClickListener.
         */
        View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills the four bound views, so the row layout must contain each of their ids.
            ButterKnife.bind(this, view);
        }
    }
}

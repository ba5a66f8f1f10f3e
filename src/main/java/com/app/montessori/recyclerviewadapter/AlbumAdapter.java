/*
 * Each bind loads one photo into a row_album cell and records the row's position as its view id,
 * and the click listener reads that id back so the gallery opens at the tapped index. The adapter
 * keeps the list reference it was given and takes its count from that list's size on every call,
 * so the list must be non-null before the adapter is attached.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.AlbumActivity;
import com.app.montessori.activities.ImageGallrayViewActivity;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.PhotoviewListing.ImagesGallary;

import java.util.ArrayList;

/**
 * Grid of one album's photos. A tap opens ImageGallrayViewActivity on the whole album, at the
 * tapped photo.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder> implements Urls {
    ArrayList<ImagesGallary> imagesGallaries;
    AlbumActivity albumActivity;

    public AlbumAdapter(AlbumActivity albumActivity, ArrayList<ImagesGallary> imagesGallaries) {
        this.albumActivity = albumActivity;
        this.imagesGallaries = imagesGallaries;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The photo address is baseImageUrl from Urls followed by the image id, for example base +
        // "42". The activity does the loading, and default_inside_album_cover is handed to it with
        // the target ImageView.
        albumActivity.setImageWithGlide(albumActivity, baseImageUrl + imagesGallaries.get(position).getImage_id(), holder.imgAlbumPic, R.drawable.default_inside_album_cover);

        // The row id carries the list position for the click handler
        holder.view.setId(position);
        // A recycled holder gets a new listener on each bind, replacing the old one, so a tap
        // reads the id set just above. For example, tapping the fourth cell gives id 3.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery reads the list under "Image" and the page to open under "position".
                Intent intent = new Intent(albumActivity, ImageGallrayViewActivity.class);
                // The whole ArrayList goes into one extra through the Serializable overload, so
                // ImagesGallary must stay Serializable or building the extras fails.
                intent.putExtra("Image", imagesGallaries);
                intent.putExtra("position", view.getId());
                albumActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so a null list throws when the RecyclerView asks for the
        // count.
        return imagesGallaries.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAlbumPic)
        ImageView imgAlbumPic;

        View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            // Binding in the constructor resolves imgAlbumPic once per holder, and recycling
            // reuses it.
            ButterKnife.bind(this, view);
        }
    }
}

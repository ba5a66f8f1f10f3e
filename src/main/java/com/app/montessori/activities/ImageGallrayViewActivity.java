/*
 * Full-screen, swipeable viewer for a list of gallery images passed in the launching intent,
 * opening at a given index, with a button that saves the current image to the public Downloads
 * folder. onCreate reads the list and start index, then sets up a ViewPager whose adapter loads
 * each image by URL with Glide. A page listener keeps the "n of total" counter and the caption
 * matched to the visible page. The download button first checks storage permissions. Once they are
 * granted, a background task enqueues a DownloadManager request, polls its status into the shared
 * status field, and re-enables the button when the download ends.
 */
package com.app.montessori.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.customClasses.ImagePinchZoom.TouchImageView;
import com.app.montessori.models.PhotoviewListing.ImagesGallary;
import com.app.montessori.utils.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ImageGallrayViewActivity extends ParentActivity {

    ViewPager viewPager;
    /**
     * Images to show, from the "Image" extra. Every page index and the counter text index into
     * this list, so it must be present and non-null.
     */
    ArrayList<ImagesGallary> listModel;
    /**
     * position is the start page from the intent. status holds the last DownloadManager status
     * seen by the polling loop, and onPostExecute reads it afterwards. It starts at STATUS_FAILED
     * until a poll overwrites it.
     */
    int position = 0, status = DownloadManager.STATUS_FAILED;
    /**
     * The shown code never changes this flag, so the polling loop exits only through its break
     * statements or an exception.
     */
    boolean downloading = true;
    @BindView(R.id.ivBackKey)
    ImageView ivBackKey;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imgDownload)
    ImageView imgDownload;
    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Set before setContentView so the layout draws under a translucent status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        position = getIntent().getIntExtra("position", 0);
        // Unchecked cast: the extra must be a serialized ArrayList of ImagesGallary.
        listModel = (ArrayList<ImagesGallary>) getIntent().getSerializableExtra("Image");

        setContentView(R.layout.activity_image_gallaryview);
        ButterKnife.bind(this);

        viewPager = (ViewPager) findViewById(R.id.pager);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(position);

        // The counter is 1-based: index 2 in a list of 5 shows "3 of 5". It is set directly here
        // because the page listener is only added after setCurrentItem.
        tvCount.setText((position + 1) + " of " + listModel.size());
        tvTitle.setText(listModel.get(position).getCaption());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText((position + 1) + " of " + listModel.size());
                tvTitle.setText(listModel.get(position).getCaption());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivBackKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both storage permissions, a permission request is made instead. If the
                // user grants it, the download starts from onRequestPermissionsResult.
                if (!checkPermission()) {
                    requestPermission();
                } else {
                    // Disabling the button stops repeated taps from starting parallel downloads
                    // until the download finishes and re-enables it.
                    imgDownload.setClickable(false);
                    new getDowbnloadTask().execute();
                }


            }
        });

    }

    /**
     * Builds one page per list entry. Each page is inflated fresh, added to the container, and
     * returned as its own key object.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return listModel.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key object only when they are the same view, as returned by
            // instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            View itemView = getLayoutInflater().inflate(R.layout.image_gallary_item, container, false);

            TouchImageView iv_pic = (TouchImageView) itemView.findViewById(R.id.iv_pic);

            // The image URL is baseImageUrl followed by the entry's image id. The default album
            // cover shows while loading and if loading fails.
            Glide.with(getApplicationContext())
                    .load(Urls.baseImageUrl + listModel.get(position).getImage_id()).error(R.drawable.default_inside_album_cover)
                    .placeholder(R.drawable.default_inside_album_cover)
                    .dontAnimate()
                    .into(iv_pic);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the root view returned by instantiateItem. The cast requires the item
            // layout's root to be a CoordinatorLayout.
            container.removeView((CoordinatorLayout) object);
        }
    }


    /**
     * Enqueues a download of url into the public Downloads directory, then loops over
     * DownloadManager queries until the entry reports success or failure. The loop blocks the
     * calling thread, which is why it is called from doInBackground. Any exception is swallowed,
     * leaving status at its last polled value.
     */
    protected void downloadImageToLocal(String url, String filename) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("Wait....");
            request.setTitle("Downloading File");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // The saved file name is filename plus ".png", inside a download subfolder of
            // Downloads.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/download//" + filename + ".png");
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = manager.enqueue(request);
            DownloadManager.Query q = new DownloadManager.Query();
            if (q != null) {
                // only watch the download that was just enqueued
                q.setFilterById(downloadId);
                // The status filter ORs all five states together, so the download's row is
                // returned whatever state it is in.
                q.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED);
            }
            // poll until the download has either succeeded or failed
            while (downloading) {
                // Each pass opens a fresh cursor, and the finally block closes it, so repeated
                // polling does not pile up open cursors.
                Cursor c = manager.query(q);
                try {
                    if (c.moveToFirst()) {
                        status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            imgDownload.setClickable(true);
                            break;
                        } else if (status == DownloadManager.STATUS_FAILED) {

                            imgDownload.setClickable(true);

                            break;
                        }
                    }
                } finally {
                    c.close();
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Runs downloadImageToLocal on a worker thread for whichever page is current when
     * doInBackground runs. It then reacts on the UI thread to the status value the polling loop
     * left behind.
     */
    public class getDowbnloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.ShowToast(ImageGallrayViewActivity.this, "Start Downloading....");
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Both the download URL and the saved file name come from the current page's image
                // id.
                downloadImageToLocal(Urls.baseImageUrl + listModel.get(viewPager.getCurrentItem()).getImage_id(), listModel.get(viewPager.getCurrentItem()).getImage_id());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only a successful download logs the "Photo Gallery" event, with isDownloaded set to
            // true. Both success and failure re-enable the button.
            if (status == DownloadManager.STATUS_FAILED) {
                imgDownload.setClickable(true);
            } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                imgDownload.setClickable(true);
                HashMap<String,Object> objectHashMap=new HashMap<>();
                objectHashMap.put("isDownloaded",true);
                fabricLogClickEvent("Photo Gallery", "Image", "6",objectHashMap);
            }
        }
    }

    /**
     * Returns true only when both write and read external storage are granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(ImageGallrayViewActivity.this, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(ImageGallrayViewActivity.this, READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(ImageGallrayViewActivity.this,
                new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both permissions are requested together in requestPermission, so index 0 holds
                // the write result and index 1 the read result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    imgDownload.setClickable(false);
                    new getDowbnloadTask().execute();

                } else {
                    // On denial the button is re-enabled so the user can tap and be asked again.
                    Util.ShowToast(ImageGallrayViewActivity.this, "Permission Denied, Please allow to proceed !");
                    imgDownload.setClickable(true);
                }
                break;
        }
    }
}

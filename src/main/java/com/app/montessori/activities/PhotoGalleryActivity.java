/*
 * Shows a paged list of photo albums fetched from the "gallery" endpoint, with pull-to-refresh and
 * loading more on scroll. onCreate wires the toolbar, list and listeners, then either renders the
 * JSON stored in Realm under the album listing key or calls synchData. synchData sends the current
 * page number and limit, and its callback appends each page to albumDetails, the list the adapter
 * shares. paginationCount advances only when a page held albums. Refresh deletes the stored copy,
 * empties the list and resets paging to page 1 before fetching again, and both error screens retry
 * through synchData.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.LoadMoreScrollListener;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.photoAlbumListing.AlbumDetail;
import com.app.montessori.models.photoAlbumListing.AlbumListing;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.PhotoGalleryAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PhotoGalleryActivity extends ParentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    /**
     * Looked up by id in onCreate rather than bound, so it is usable only after setContentView has
     * run.
     */
    RecyclerView recyclerView;
    APIResponce getAPIResponce;
    PhotoGalleryAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds the last error screen shown so synchData can hide it before a new request; null until
     * the first error.
     */
    View error_view;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Next page to request, starting at 1 and reset to 1 on refresh; for example, after two pages
     * that both held albums it is 3.
     */
    int paginationCount = 1;
    private Realm realm;
    /**
     * The adapter built in onCreate shares this list, so it is emptied and filled in place for
     * notifyDataSetChanged to reach it.
     */
    private ArrayList<AlbumDetail> albumDetails = new ArrayList<>();
    /**
     * Reused for every request; put overwrites limit and page_id each time rather than adding
     * entries.
     */
    HashMap<String, Object> body = new HashMap<>();
    DatabaseTable databaseTable = new DatabaseTable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        ButterKnife.bind(this);
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        RealmQuery.clearAllRealm(RealmController.with(this).getRealm());

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        String title = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);

        adapter = new PhotoGalleryAdapter(PhotoGalleryActivity.this, albumDetails);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The stored copy is deleted only when one exists under the album listing key.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.albumListinJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.albumListinJson);
                }
                // Empties the list in place so the adapter, which holds the same instance, sees no
                // items.
                albumDetails.removeAll(albumDetails);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                paginationCount = 1;
                synchData();
            }
        });

        // A stored copy is shown without any request; only when none exists is the first page
        // fetched.
        if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.albumListinJson).count() != 0) {
            setDataFromRealm();
        } else {
            synchData();
        }

        // The page argument is ignored; the page sent comes from paginationCount, so a page that
        // returned no albums is requested again on the next scroll.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMoreData(int page, int totalItemsCount) {
                synchData();
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onMoved(int distance) {
            }

        });
        fabricLogClickEvent("Photo Gallery", "Image", "6", null);
    }

    public void setDataFromRealm() {
        // Parses the stored JSON and attaches a new adapter over its album list, then hides the
        // spinner and ends any refresh animation.
        AlbumListing albumListing = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.albumListinJson), AlbumListing.class);
        adapter = new PhotoGalleryAdapter(PhotoGalleryActivity.this, albumListing.getAlbumDetails());
        recyclerView.setAdapter(adapter);
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
        swiperefreshlayout.setRefreshing(false);
    }

    public void synchData() {
        // With albums already listed, the swipe indicator marks loading and the list stays
        // visible; with none, the list is hidden and the full progress view is shown unless a
        // swipe refresh is already animating.
        if (albumDetails.size() > 0) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            if (!swiperefreshlayout.isRefreshing()) {
                progressbarview.setVisibility(View.VISIBLE);
            }
            swiperefreshlayout.setVisibility(View.GONE);
        }

        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        body.put("limit", DATALIMIT);
        body.put("page_id", paginationCount);
        getAPIResponce = new APIResponce(PhotoGalleryActivity.this, "", "gallery", "photoAlbumListing", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Ends the refresh animation whatever code the response carries.
                swiperefreshlayout.setRefreshing(false);
                if (code == SUCCESS) {
                    AlbumListing albumListing;
                    try {
                        albumListing = Util.gson().fromJson(jsonObject.toString(), AlbumListing.class);
                        albumDetails.addAll(albumListing.getAlbumDetails());
                        databaseTable.setJsonData(jsonObject.toString());
                        databaseTable.setKey(RealmUtils.albumListinJson);
                        adapter.notifyDataSetChanged();
                        progressbarview.setVisibility(View.GONE);
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        // An empty page leaves the page number unchanged.
                        if (albumListing.getAlbumDetails().size() > 0) {
                            ++paginationCount;
                        }
                        // The no-data screen appears only when nothing at all is loaded, so an
                        // empty later page keeps the existing list.
                        if (albumDetails.size() == 0) {
                            callNoData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while parsing or adding the page shows the no-data screen
                        // only if the list is still empty.
                        if (albumDetails.size() == 0) {
                            callNoData();
                        }

                    }
                } else if (code == SESSIONEXPIRE) {//for session expire case
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // Offline with albums already listed keeps them on screen without an error
                    // view.
                    if (albumDetails.size() == 0) callNoInternet();
                } else {
                    if (albumDetails.size() == 0) {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        callNoData();
                    }
                    swiperefreshlayout.setVisibility(View.VISIBLE);
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    /**
     * Shows the no-internet screen and keeps it in error_view; tapping it calls synchData again.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-data screen with no image, keeping it in error_view; tapping it retries through
     * synchData.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows one photo album: a header with cover image, title, photo count and date, a collapsible
 * description, and a three-column grid of its images. onCreate fills the header from an optional
 * AlbumDetail extra. It then renders from the Realm row keyed by photoGalleryJson plus albumID
 * when one exists; otherwise it calls syncData to fetch "gallery/album/<albumID>". A successful
 * fetch parses into photoListingModel, stores the same JSON under that key, and calls iniView to
 * bind everything. Whether photoListingModel is null decides how loading and failures look:
 * full-screen loader and an error screen that closes the activity, or an in-place spinner that
 * keeps the content already shown.
 */
package com.app.montessori.activities;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.CustomSwipeLayout;
import com.app.montessori.customClasses.ExpandableTextView;
import com.app.montessori.models.PhotoviewListing.Data;
import com.app.montessori.models.photoAlbumListing.AlbumDetail;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.AlbumAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivity extends ParentActivity {
    /**
     * Realm instance used on this activity for the cache-row check, reads, deletes and the write
     * transaction in syncData.
     */
    private Realm realm;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.toolbar2)
    Toolbar toolbar2;

    @BindView(R.id.headerTitle2)
    TextView headerTitle2;

    @BindView(R.id.txtPhotoCount)
    TextView txtPhotoCount;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    GridLayoutManager gridlayoutManager;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.viewHorizontal)
    View viewHorizontal;

    @BindView(R.id.imgLandScape)
    ImageView imgLandScape;

    @BindView(R.id.swiperefreshlayout)
    CustomSwipeLayout swiperefreshlayout;

    @BindView(R.id.progressbaRlrview)
    RelativeLayout progressbarview;

    @BindView(R.id.tab_appbar)
    AppBarLayout tab_appbar;

    @BindView(R.id.expand_collapse)
    ImageButton expand_collapse;

    @BindView(R.id.btnCollapse)
    ImageButton btnCollapse;

    boolean isGrid = true;
    boolean isExpanded = false;

    HashMap<String, Object> body = new HashMap<>();
    APIResponce getAPIResponce;
    /**
     * One reused row object: each successful fetch overwrites its key and JSON and passes it to
     * copyToRealmOrUpdate.
     */
    DatabaseTable databaseTable = new DatabaseTable();

    Context context;
    /**
     * Album currently on screen; null until the cache or a fetch fills it, and syncData and its
     * callback branch on that null.
     */
    Data photoListingModel;
    AlbumDetail albumDetail;
    /**
     * Used both in the cache key and in the request path; 0 when the intent carries no "albumID"
     * extra.
     */
    int albumID;

    ExpandableTextView expTv1;
    TextView expandable_text;
    AnimatorSet flipInAnimation;
    /**
     * Stays null until callNoInternet or callNoData creates an error screen, hence the null check
     * in syncData.
     */
    View error_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // setSupportActionBar replaces the previous action bar, so getSupportActionBar now refers
        // to toolbar2, while the lines above configured toolbar; each toolbar gets its own back
        // listener.
        setSupportActionBar(toolbar2);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        headerTitle.setTextColor(getResources().getColor(R.color.tootlbarIconPrimary));
        headerTitle2.setTextColor(getResources().getColor(R.color.tootlbarIconSecondary));
        // Tints each toolbar's icons with the same colour resource as its title.
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarIconPrimary)));
        setOverflowNavigationIconColor(toolbar2, Color.parseColor(getResources().getString(R.color.tootlbarIconSecondary)));

        albumID = getIntent().getIntExtra("albumID",0);
        albumDetail = (AlbumDetail) getIntent().getSerializableExtra("data");
        // The optional extra lets the header show before cache or network data arrive;
        // setDataFromRealm and iniView later overwrite these fields from photoListingModel.
        if(albumDetail!=null) {
            txtPhotoCount.setText(albumDetail.getImage_count() + " PHOTOS");
            txtTitle.setText(albumDetail.getTitle());
            tvDate.setText(Util.getDate(albumDetail.getCreated_at()));
            headerTitle2.setText(albumDetail.getTitle());
            HashMap<String,Object> objectHashMap = new HashMap<>();
            // A null or empty title falls back to "Album title" in the logged event.
            if(albumDetail.getTitle()!=null&&albumDetail.getTitle().length()!=0)
                objectHashMap.put("albumName",albumDetail.getTitle());
            else objectHashMap.put("albumName","Album title");
            fabricLogClickEvent("Photo Gallery","Image","6",objectHashMap);
        }

        context = getApplicationContext();
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops this album's cached row before fetching; photoListingModel stays
                // set, so syncData shows the swipe spinner instead of the full-screen loader.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.photoGalleryJson + albumID).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.photoGalleryJson + albumID);
                }
                syncData();
            }
        });
        // A cached row means no request is made at start-up; fresh data then comes only from a
        // swipe refresh.
        if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.photoGalleryJson + albumID).count() != 0) {
            setDataFromRealm();
        } else {
            syncData();
        }
        // Cross-fade the two toolbars as the app bar collapses
        tab_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getY() runs from 0 (expanded) to -totalScrollRange (collapsed), so f runs from 0
                // to -1; with a range of 400 and y -200, f is -0.5 and both toolbars get alpha
                // 0.5.
                float f = (appBarLayout.getY()) / (tab_appbar.getTotalScrollRange());
                Loggers.D("verticalOffset ", (-f) + "  " + appBarLayout.getY());
                toolbar.setAlpha(1 + f);
                // Near full collapse toolbar2 snaps opaque: at y -390 of 400, -f is 0.975, so
                // toolbar2 gets 1 while toolbar gets 0.025.
                if ((-f)>0.95)
                    toolbar2.setAlpha(1);
                else
                    toolbar2.setAlpha(-f);
                Loggers.D("verticalOffset ", (-f) + "  " + appBarLayout.getY());
            }
        });
    }

    /**
     * Parses the JSON stored under this album's key into photoListingModel and binds the header; a
     * null parse result hides the header views instead. It then hands off to iniView and shows the
     * list.
     */
    public void setDataFromRealm() {
            Loggers.D("jsonObject  Gallery realm", "" + RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.photoGalleryJson + albumID));
            photoListingModel = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.photoGalleryJson + albumID), Data.class);
            if (photoListingModel != null) {
                // This loop keeps going after a match, so with several cover photos the last one
                // loads here; iniView, called below, loads the first one.
                for (int i = 0; i < photoListingModel.getImagesGallary().size(); i++) {
                    if (photoListingModel.getImagesGallary().get(i).is_cover_photo()) {
                        // The URL is the base, the image id, then a type query; id 42 gives
                        // baseImageUrl + "42?image_type=cover_photo".
                        setImageWithGlide(this, Urls.baseImageUrl + photoListingModel.getImagesGallary().get(i).getImage_id() + "?image_type=cover_photo", imgLandScape, R.drawable.default_image);
                    }
                }
                txtPhotoCount.setText(photoListingModel.getImageCount() + " PHOTOS");
                txtTitle.setText(photoListingModel.getTitle());
                tvDate.setText(Util.getDate(photoListingModel.getCreatedAt()));
            } else {
                txtPhotoCount.setVisibility(View.GONE);
                txtTitle.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                imgLandScape.setVisibility(View.GONE);
            }
            iniView();
            progressbarview.setVisibility(View.GONE);
            swiperefreshlayout.setVisibility(View.VISIBLE);
        // Clears a swipe spinner that a refresh may have started.
        swiperefreshlayout.setRefreshing(false);
    }


    public void syncData() {
        // With content shown, the refresh keeps it visible under the swipe spinner; with none, the
        // full-screen loader replaces the list.
        if(photoListingModel!=null){
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        }else{
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }
        // Hides any earlier error screen so a retry from it starts without the old message.
        if(error_view!=null)
        error_view.setVisibility(View.GONE);
        // GET request for this album; the callback receives a status code and the parsed JSON
        // response.
        getAPIResponce = new APIResponce(AlbumActivity.this, "", "gallery/album/" + albumID,"gallery" , body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int status, String msg, String from, JSONObject jsonObject) {
                Loggers.D("jsonObject  Gallery", "" + jsonObject);
                Loggers.D("getAPIResponce", "" + getAPIResponce);
                // Stopped before branching, so the spinner ends for every status.
                swiperefreshlayout.setRefreshing(false);
                if (status == SUCCESS) {
                    // The old cached row goes on any success, even when "data" then turns out
                    // empty, so the next launch fetches again.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.photoGalleryJson + albumID).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.photoGalleryJson + albumID);
                    }
                    try {
                        // An empty or missing "data" keeps the album already shown; with none,
                        // the no-data screen shows.
                        if (jsonObject.optJSONObject("data") != null && jsonObject.getJSONObject("data").length() > 0) {
                            // The same "data" JSON is parsed into the model and stored under the
                            // album key inside one Realm transaction.
                            photoListingModel = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), Data.class);
                            databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                            databaseTable.setKey(RealmUtils.photoGalleryJson + albumID);
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();
                            // Rebinds the header and gives the grid a new adapter over the fresh
                            // image list.
                            iniView();
                        } else if (photoListingModel == null) {
                            progressbarview.setVisibility(View.GONE);
                            callNoData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (status== SESSIONEXPIRE) {
                    // Session expiry is delegated to ParentActivity's sessionExpireAction with no
                    // view changes here.
                    sessionExpireAction();
                } else if (status== NOINTERNETCONNECTION) {
                    // With an album already shown, a lost connection only hides the loader and
                    // keeps the current content.
                    if (photoListingModel == null) callNoInternet();
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other status follows the same rule: the error screen appears only when
                    // nothing has been shown yet.
                    if (photoListingModel == null) callNoData();
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    /**
     * Builds a no-internet screen whose button re-runs syncData and shows a toast. finish() then
     * closes the activity, so the user lands back on the previous screen.
     */
    public  void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
        Util.ShowToast(this, getString(R.string.noInternetmgs));
        finish();
    }

    /**
     * Same as callNoInternet but with no icon (0), a no-op button and a "No Images available"
     * toast before the activity closes.
     */
    public  void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
        Util.ShowToast(this, "No Images available");
        finish();
    }

    /**
     * Needs a non-null photoListingModel. It binds header texts, sets up the grid and description,
     * and attaches the adapter after a short delay.
     */
    private void iniView() {


        // The first image flagged as cover becomes the header image; if none is flagged,
        // imgLandScape keeps its current image.
        for (int i = 0; i < photoListingModel.getImagesGallary().size(); i++) {
            if (photoListingModel.getImagesGallary().get(i).is_cover_photo()) {
                setImageWithGlide(this,Urls.baseImageUrl
                        +photoListingModel.getImagesGallary().get(i).getImage_id()+"?image_type=cover_photo", imgLandScape, R.drawable.default_image);
                break;
            }
        }
        txtPhotoCount.setText(photoListingModel.getImageCount() + " PHOTOS");
        txtTitle.setText(photoListingModel.getTitle());
        // headerTitle belongs to the first toolbar; onCreate only set headerTitle2.
        headerTitle.setText(photoListingModel.getTitle());
        tvDate.setText(Util.getDate(photoListingModel.getCreatedAt()));
        // Arguments are 3 columns, vertical orientation and not reversed.
        gridlayoutManager = new GridLayoutManager(AlbumActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridlayoutManager);
        initExpandabeTv(photoListingModel.getDescription());
        flipInAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.flip);
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);

        // After 100 ms the scroll view jumps to the top and a new AlbumAdapter replaces any
        // previous one, so each call rebuilds the grid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
                adapter = new AlbumAdapter(AlbumActivity.this, photoListingModel.getImagesGallary());
                recyclerView.setAdapter(adapter);
            }
        },100);
    }

    private AlbumAdapter adapter;

    /**
     * Does nothing until initExpandabeTv has looked up expTv1.
     */
    @OnClick(R.id.btnCollapse)
    public void opebSlidingDrawer() {
        if (expTv1 != null) {
            expTv1.toggle();
        }
    }

    /**
     * Sets the description text and the listener that swaps the grid and collapse button when the
     * text expands or collapses.
     */
    public void initExpandabeTv(String textValue) {
        if (textValue == null) {
            textValue = "";
        }
        expTv1 = findViewById(R.id.expand_text_view);
        expandable_text = expTv1.findViewById(R.id.expandable_text);

        // Empty text or the literal "null" hides the description view; a null argument was already
        // turned into "" above.
        if (textValue == null || textValue.length() == 0 || textValue.equalsIgnoreCase("null")) {
            expTv1.setVisibility(View.GONE);
        }
        // Trimming comes after the emptiness check, so a description of only spaces leaves the
        // view visible with empty text.
        textValue = textValue.trim();
        // Long descriptions get trailing blank lines as padding below the text
        if (textValue.length() > 100) {
            textValue = textValue + "\n\n\n\n";
        }
        expTv1.setText(textValue);

        // Passing this back into initExpandabeTv does not add more padding: trim strips the four
        // newlines before they are added again.
        final String finalTextValue = textValue;
        expTv1.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // Collapsed: the grid, divider and the view's own button return, and btnCollapse
                // hides.
                if (!isExpanded) {
                    recyclerView.setVisibility(View.VISIBLE);
                    expTv1.setButtonVisibility(View.VISIBLE);
                    btnCollapse.setVisibility(View.GONE);
                    viewHorizontal.setVisibility(View.VISIBLE);
                    // Waits 100 ms so the grid is visible again before scrolling back to the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.fullScroll(View.FOCUS_UP);
                        }
                    },100);
                    initExpandabeTv(finalTextValue);
                } else {
                    // Expanded: the grid and divider hide so the full text fills the area, and
                    // btnCollapse becomes the way to close it.
                    recyclerView.setVisibility(View.GONE);
                    btnCollapse.setVisibility(View.VISIBLE);
                    viewHorizontal.setVisibility(View.GONE);
                    expTv1.setButtonVisibility(View.INVISIBLE);
                    initExpandabeTv(finalTextValue);
                }
            }
        });
       
    }

}

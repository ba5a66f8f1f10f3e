/*
 * Shows a paged list of events in a RecyclerView with sticky headers, filled from GET requests to
 * "v1/event". onViewCreated sets up swipe-to-refresh and a load-more scroll listener, then calls
 * CallAPI. Each non-empty reply is appended to mList by ParseData, and its raw "data" JSON is
 * stored in Realm under RealmUtils.EventsJson in place of the row stored before. eventsObj holds
 * the last parsed page. It decides whether the next request sends a start_date and whether more
 * pages may be loaded. Error screens for no internet or no data retry by calling CallAPI again.
 */
package com.app.montessori.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.EventsAndHolidaysActivity;
import com.app.montessori.callBacks.LoadMoreScrollListener;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.events.Event;
import com.app.montessori.models.events.EventData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.EventsViewAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EventsViewFragment extends BaseFragment {
    private Realm realm;
    public static ArrayList<Event> list = new ArrayList<>();
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.events_recyclerView)
    RecyclerView events_recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Items the adapter shows. Each page is appended here, and only swipe-to-refresh empties it,
     * so the adapter always shares this one list object.
     */
    ArrayList<Event> mList = new ArrayList<>();
    EventsAndHolidaysActivity context;
    HashMap<String, Object> body = new HashMap<>();
    EventsViewAdapter adapter;
    APIResponce getAPIResponce;
    /**
     * error_view is the error screen last returned by the activity, null until the first error,
     * and hidden again at the start of every request; rootview_view is the fragment root that
     * error screens are built over.
     */
    View error_view, rootview_view;
    /**
     * One reused row object: every stored page overwrites its key and JSON before
     * copyToRealmOrUpdate writes it.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    LinearLayoutManager linearLayoutManager;
    StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Null means no page is loaded yet, so CallAPI shows the full progress bar and sends no
     * start_date; otherwise it is the last reply's data.
     */
    EventData eventsObj;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (EventsAndHolidaysActivity) getActivity();
        return inflater.inflate(R.layout.fragment_events_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Realm instance used for every cache read, delete and write in this fragment.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        rootview_view = view;
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // A refresh starts over: it drops the cached JSON, empties the list, builds a fresh
        // adapter and clears eventsObj so CallAPI asks for the first page.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.EventsJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.EventsJson);
                }
                // Empties the list in place, so the new adapter built next still shares mList with
                // ParseData.
                mList.removeAll(mList);
                adapter = new EventsViewAdapter(mList, context);
                events_recyclerView.setLayoutManager(linearLayoutManager);
                events_recyclerView.setAdapter(adapter);

                // The header decoration is tied to one adapter, so the old one is removed before
                // one is made for the new adapter; otherwise both would draw headers.
                if (headersDecor != null) {
                    events_recyclerView.removeItemDecoration(headersDecor);
                }
                headersDecor = new StickyRecyclerHeadersDecoration(adapter);
                events_recyclerView.addItemDecoration(headersDecor);

                // With eventsObj null, CallAPI omits start_date and hides the swipe layout behind
                // the progress bar until the reply arrives.
                eventsObj = null;

                CallAPI();
            }
        });
        // Only onLoadMoreData acts; the show, hide and move callbacks are left empty.
        events_recyclerView.addOnScrollListener(new LoadMoreScrollListener(linearLayoutManager) {

            @Override
            public void onHide() {

            }

            @Override
            public void onMoved(int distance) {

            }

            @Override
            public void onShow() {

            }

            @Override

            public void onLoadMoreData(int page, int totalItemsCount) {
                // Asks for the next page only when the last reply reported more events; CallAPI
                // then sends that reply's getNextEventAvailable as start_date.
                if (eventsObj.isHasMoreEvents()) {
                    CallAPI();
                }
            }
        });
        // First load, with eventsObj still null.
        CallAPI();

        fabricLogClickEvent("Events", "Text", "8", null);
    }

    public void setDataFromRealm() {
        // Rebuilds eventsObj from the JSON stored under RealmUtils.EventsJson and appends its
        // events through ParseData.
        eventsObj = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.EventsJson), EventData.class);
        ParseData(eventsObj);
    }

    /**
     * Appends the page's events and redraws. For example, a first page of 10 events and a second
     * of 5 leave mList at 15; the second call only notifies the existing adapter.
     */
    public void ParseData(EventData obj) {
        mList.addAll(obj.getEvents());
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        else {
            adapter = new EventsViewAdapter(mList, context);
            events_recyclerView.setLayoutManager(linearLayoutManager);
            events_recyclerView.setAdapter(adapter);
        }
        // The decoration is rebuilt after every page so its cached headers match the grown list.
        if (headersDecor != null) {
            events_recyclerView.removeItemDecoration(headersDecor);
        }
        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        events_recyclerView.addItemDecoration(headersDecor);
        // Stops whichever loading indicator CallAPI turned on.
        swiperefreshlayout.setRefreshing(false);
        progressbarview.setVisibility(View.GONE);
    }

    public void CallAPI() {
        // A fresh map per call, so a start_date from an earlier page never lingers on a first-page
        // request.
        body = new HashMap<>();
        // Paging keeps the list visible with the swipe spinner; a first load shows the full
        // progress bar instead.
        if (eventsObj != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
            body.put("start_date", eventsObj.getNextEventAvailable());
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            swiperefreshlayout.setRefreshing(false);
        }
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // GET to "v1/event" with the stored token; the callback below handles the reply.
        getAPIResponce = new APIResponce(context, Session.getStringPref(context, "token"), "v1/event", "event", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int Code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // The reply can come after the screen is left; getString and the activity need
                // the fragment added.
                if (!isAdded()) {
                    return;
                }
                swiperefreshlayout.setRefreshing(false);

                if (Code == SUCCESS) {
                    // Only the newest page is cached: the old row is deleted before a new one is
                    // written. If the new page is empty, the delete still happens and nothing is
                    // written, so the cache is left empty.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.EventsJson).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.EventsJson);
                    }
                    try {
                        eventsObj = new EventData();
                        eventsObj = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), EventData.class);
                        // A non-empty page is shown and cached. An empty page while events are
                        // already listed changes nothing on screen.
                        if (!eventsObj.getEvents().isEmpty()) {
                            ParseData(eventsObj);
                            databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                            databaseTable.setKey(RealmUtils.EventsJson);
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                        } else {
                            // Empty reply with nothing listed: shows the no-data screen.
                            if (mList.size() == 0) {
                                callNoData();
                                progressbarview.setVisibility(View.GONE);
                                swiperefreshlayout.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if(Code == SESSIONEXPIRE){
                    context.sessionExpireAction();
                }else if (Code == NOINTERNETCONNECTION) {
                    // The no-internet screen appears only when nothing is loaded; otherwise the
                    // existing list stays visible.
                    if (eventsObj == null && mList.size() == 0) {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other code shows the no-data screen only when nothing is loaded.
                    if (eventsObj == null && mList.size() == 0) {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        callNoData();
                    }else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    /**
     * Builds the activity's error screen over this fragment's root; its retry button reruns
     * CallAPI with the current eventsObj.
     */
    public void callNoInternet() {
        error_view = context.setErrorScreen(rootview_view, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // Same as callNoInternet but with the no-data title and an empty message.
        error_view = context.setErrorScreen(rootview_view, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }
}

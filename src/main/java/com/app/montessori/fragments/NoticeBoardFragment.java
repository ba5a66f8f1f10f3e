/*
 * Shows a paged notice board for one child in a list with sticky section headers. onViewCreated
 * wires a load-more scroll listener and an adapter over the shared noticeBoardList, then asks for
 * the first page. Each later page comes from the scroll listener calling CallAPI. CallAPI sends
 * pageId and DATALIMIT for the current childId; its callback appends the reply to the list,
 * advances pageId, or switches to an error screen. reLodFragmentChildData switches child by
 * resetting pageId and emptying the list before asking again, so a reply still in flight for the
 * old child fails its check and is dropped.
 */
package com.app.montessori.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.callBacks.LoadMoreScrollListener;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.noticeBoard.NoticeBoard;
import com.app.montessori.models.noticeBoard.NoticeBoardList;
import com.app.montessori.recyclerviewadapter.NoticeBoardAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NoticeBoardFragment extends BaseFragment {
    /**
     * Both the adapter and the header decoration are built over noticeBoardList, which is only
     * changed in place (addAll, removeAll), so the adapter keeps seeing the same list object.
     */
    NoticeBoardAdapter noticeboardAdapter;
    private List<NoticeBoard> noticeBoardList = new ArrayList<>();
    @BindView(R.id.notice_board_recyclerView)
    RecyclerView notice_board_recyclerView;
    MainActivity mainActivity;
    int childPostion = 0;
    int childId = 0;

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    /**
     * Request parameters reused on every call; CallAPI overwrites page_id and limit each time, so
     * the map holds the latest page asked for.
     */
    HashMap<String, Object> body = new HashMap<>();
    View error_view;
    View getParentView;

    APIResponce getAPIResponce;
    /**
     * Next page to ask for, starting at 1; raised only after a reply with items, and put back to 1
     * when the child changes.
     */
    int pageId = 1;

    LinearLayoutManager linearLayoutManager;
    StickyRecyclerHeadersDecoration headersDecor;

    /**
     * Stores the child position and id in the arguments, where onCreate reads them back; a missing
     * key reads as 0.
     */
    static NoticeBoardFragment newInstance(int num, int childId) {
        NoticeBoardFragment f = new NoticeBoardFragment();
        Bundle args = new Bundle();
        args.putInt("childPostion", num);
        args.putInt("childId", childId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity, whose setErrorScreen and
        // sessionExpireAction the callbacks below use; any other host fails here with
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        childPostion = getArguments().getInt("childPostion", 0);
        childId = getArguments().getInt("childId", 0);
        fabricLogClickEvent("Notice Board", "Text", "18", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_noticeboard_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getParentView = view;


        // The same manager goes to the scroll listener and to setLayoutManager below, so the
        // listener reads positions from the list it watches.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        notice_board_recyclerView.addOnScrollListener(new LoadMoreScrollListener(linearLayoutManager) {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onLoadMoreData(int page, int totalItemsCount) {
                CallAPI();
            }

            @Override
            public void onMoved(int distance) {

            }
        });

        noticeboardAdapter = new NoticeBoardAdapter(noticeBoardList, mainActivity);
        notice_board_recyclerView.setLayoutManager(linearLayoutManager);
        notice_board_recyclerView.setAdapter(noticeboardAdapter);
        // Drops any decoration left from before, so a single sticky-header decoration draws over
        // this adapter.
        if (headersDecor != null) {
            notice_board_recyclerView.removeItemDecoration(headersDecor);
        }
        headersDecor = new StickyRecyclerHeadersDecoration(noticeboardAdapter);
        notice_board_recyclerView.addItemDecoration(headersDecor);


        CallAPI();

    }

    public void CallAPI() {
        // Progress is shown and the error screen hidden before each request, including retries
        // started from the error screen.
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null)
            error_view.setVisibility(View.GONE);
        body.put("page_id", pageId);
        body.put("limit", DATALIMIT);
        // A reply for another child, or for a page that another reply has already filled, is
        // dropped: the child was switched while it was on its way.
        final int askedChildId = childId, askedPageId = pageId;
        // The request goes to noticeboard/student/<childId>, e.g. noticeboard/student/42, as a GET
        // with the session token; the reply arrives in getCallBackResponce.
        getAPIResponce = new APIResponce(mainActivity, Session.getStringPref(mainActivity, "token"), String.format("noticeboard/student/%d", childId), "noticeboardDataApi", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int status, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", jsonObject + "");
                // Because pageId is raised only after a reply is used, a second reply for the same
                // page fails here once the first has moved pageId on; e.g. two requests for page 2
                // both carry askedPageId 2, the first moves pageId to 3, and the second is
                // dropped.
                if (isAdded() && askedChildId == childId && askedPageId == pageId) {
                    progressbarview.setVisibility(View.GONE);
                    if (status == HttpURLConnection.HTTP_OK) {
                        try {
                            NoticeBoardList noticeboardList = Util.gson().fromJson(jsonObject.toString(), NoticeBoardList.class);
                            if (noticeboardList != null) {
                                // Items are appended, never replaced, so page 1 followed by page 2
                                // shows both in order; the list is emptied only in
                                // reLodFragmentChildData.
                                noticeBoardList.addAll(noticeboardList.getData());
                                try {
                                    if (error_view != null)
                                        error_view.setVisibility(View.GONE);
                                    if (noticeboardAdapter == null) {
                                        noticeboardAdapter = new NoticeBoardAdapter(noticeBoardList, mainActivity);
                                        notice_board_recyclerView.setLayoutManager(linearLayoutManager);
                                        notice_board_recyclerView.setAdapter(noticeboardAdapter);
                                        if (headersDecor != null) {
                                            notice_board_recyclerView.removeItemDecoration(headersDecor);
                                        }
                                        headersDecor = new StickyRecyclerHeadersDecoration(noticeboardAdapter);
                                        notice_board_recyclerView.addItemDecoration(headersDecor);
                                    } else {
                                        // After each change the old decoration is removed and a
                                        // new one is built over the grown list, so one decoration
                                        // draws the headers.
                                        noticeboardAdapter.notifyDataSetChanged();
                                        if (headersDecor != null) {
                                            notice_board_recyclerView.removeItemDecoration(headersDecor);
                                        }
                                        headersDecor = new StickyRecyclerHeadersDecoration(noticeboardAdapter);
                                        notice_board_recyclerView.addItemDecoration(headersDecor);
                                    }

                                    // Checks the whole list, not this page: an empty later page
                                    // leaves the notices already shown, while an empty first page
                                    // shows the no-data screen.
                                    if (noticeBoardList.size() == 0)
                                        callNoData();

                                    // An empty page leaves pageId as it is, so the next scroll
                                    // asks for the same page again; e.g. pages 1 and 2 with items
                                    // leave pageId at 3, and an empty page 3 keeps it at 3.
                                    if (noticeboardList.getData().size() != 0) {
                                        pageId++;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callNoData();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        mainActivity.sessionExpireAction();
                    } else if (status == NOINTERNETCONNECTION) {
                        callNoInternet();
                        progressbarview.setVisibility(View.GONE);
                    } else {
                        callNoData();
                    }

                }

            }
        }, GET);

    }

    @Override
    public void reLodFragmentChildData(HashMap<String, Object> body) {
        // The map must hold Integer values under childId and childPostion; a missing entry throws
        // NullPointerException on unboxing. The parameter hides the body field, which keeps its
        // request parameters.
        childId = (int) body.get("childId");
        childPostion = (int) body.get("childPostion");
        // childId and pageId change before CallAPI, so a reply still pending for the old child or
        // page fails the check in the callback.
        pageId = 1;

        if (noticeboardAdapter != null) {
            // removeAll with the list itself empties it, and the adapter is told at once, so old
            // notices vanish before the new child's first page arrives.
            noticeBoardList.removeAll(noticeBoardList);
            noticeboardAdapter.notifyDataSetChanged();
        }
        CallAPI();
    }

    public void callNoInternet() {
        // The retry listener reruns CallAPI with the current child and page, and CallAPI hides
        // this error view again.
        error_view = mainActivity.setErrorScreen(getParentView, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // Same screen as callNoInternet, but with 0 where that method passes an image resource,
        // and with an empty message string.
        error_view = mainActivity.setErrorScreen(getParentView, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        // The view itself gets a listener that does nothing, so taps on it are taken here and
        // don't reach the views beneath.
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        error_view.setVisibility(View.VISIBLE);
    }
}

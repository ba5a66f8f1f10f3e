/*
 * Lists the classmates of one child, page by page. onViewCreated resets the list and page counter,
 * adds a scroll listener that asks for more rows, and makes the first request. Each CallAPI sends
 * a GET to student/{childId}/classmate with page_id and limit. Its callback appends the reply to
 * the classmate list, sets up the adapter on the first filled page and refreshes it afterwards.
 * pageId moves on only after a page that brought rows. reLodFragmentChildData switches child,
 * clears the list and starts again at page 1.
 */
package com.app.montessori.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.app.montessori.models.LoggedInHomepageData.Classmate;
import com.app.montessori.models.classmateListing.ClassMateListing;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.AllClassmatesAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ClassmateFragment extends BaseFragment {
    @BindView(R.id.recyclerViewAllClassmates)
    RecyclerView recyclerViewAllClassmates;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    private AllClassmatesAdapter allClassmatesAdapter;
    /**
     * Child index and id from the arguments, replaced by reLodFragmentChildData; childId picks the
     * endpoint.
     */
    int childPostion = 0, childId = 0;
    /**
     * Rows of every page loaded so far for the current child, in arrival order; this list is the
     * one given to the adapter.
     */
    private ArrayList<Classmate> classmate = new ArrayList();
    APIResponce getAPIResponce;
    /**
     * One map reused by every request; page_id and limit are written again on each call.
     */
    HashMap<String, Object> body = new HashMap<>();
    LinearLayoutManager mLayoutManager;
    View getParentView, error_view;
    DatabaseTable databaseTable = new DatabaseTable();

    MainActivity mainActivity;
    /**
     * Next page to ask for, starting at 1.
     */
    int pageId = 1;


    /**
     * Both keys are read back in onViewCreated; a missing key reads as 0.
     */
    static ClassmateFragment newInstance(int num, int childId) {
        ClassmateFragment f = new ClassmateFragment();
        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("childPostion", num);
        args.putInt("childId", childId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment instance in onCreate, not each time the view is made, with the
        // content id "20".
        fabricLogClickEvent("Classmates", "Text", "20", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classmate_teachers, container, false);
        this.getParentView = view;
        // Binding happens here, so the views are ready when onViewCreated adds the listener and
        // calls CallAPI.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // The arguments are read each time the view is made, so a view made again goes back to the
        // child the fragment was created for, even after reLodFragmentChildData switched it.
        this.childPostion = getArguments().getInt("childPostion", 0);
        this.childId = getArguments().getInt("childId", 0);
        mLayoutManager = new LinearLayoutManager(getContext());
        // A view made again for this instance (as in a back stack) starts over from page 1, so
        // that its list gets an adapter.
        allClassmatesAdapter = null;
        classmate.removeAll(classmate);
        pageId = 1;

        // CallAPI ignores the page values this listener passes and asks for pageId instead.
        recyclerViewAllClassmates.addOnScrollListener(new LoadMoreScrollListener(mLayoutManager) {
            @Override
            public void onMoved(int distance) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onLoadMoreData(int page, int totalItemsCount) {
                CallAPI();
            }
        });

        CallAPI();
    }


    public void CallAPI() {
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // Example: after two filled pages, pageId is 3, so this body asks for page 3 with
        // DATALIMIT rows.
        body.put("page_id", pageId);
        body.put("limit", DATALIMIT);
        // A reply for another child, or for a page that another reply has already filled, is
        // dropped: the child was switched, or the list started over, while it was on its way.
        final int askedChildId = childId, askedPageId = pageId;

        getAPIResponce = new APIResponce(mainActivity, Session.getStringPref(mainActivity, "token"), String.format("student/%d/classmate", childId), "classmatesdetails", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                if (isAdded() && askedChildId == childId && askedPageId == pageId) {
                    progressbarview.setVisibility(View.GONE);
                    if (code == SUCCESS) {
                        try {
                            ClassMateListing classmateObj = Util.gson().fromJson(jsonObject.toString(), ClassMateListing.class);

                            if (classmateObj != null) {
                                // If getClassmate() returns null, addAll throws and the outer
                                // catch only prints the trace, leaving the list as it was.
                                classmate.addAll(classmateObj.getClassmate());
                                try {
                                    if (error_view != null) {
                                        error_view.setVisibility(View.GONE);
                                    }
                                    // The layout manager, animator and adapter are set only on the
                                    // first filled reply for this view; later pages only refresh
                                    // the adapter.
                                    if (allClassmatesAdapter == null) {
                                        allClassmatesAdapter = new AllClassmatesAdapter(classmate, mainActivity);
                                        recyclerViewAllClassmates.setLayoutManager(mLayoutManager);
                                        recyclerViewAllClassmates.setItemAnimator(new DefaultItemAnimator());
                                        recyclerViewAllClassmates.setAdapter(allClassmatesAdapter);

                                    } else {
                                        allClassmatesAdapter.notifyDataSetChanged();
                                    }
                                    // This is checked after appending, so it fires only while
                                    // nothing at all has been loaded; an empty later page keeps
                                    // the rows already shown.
                                    if (classmate.size() == 0) {
                                        callNoData(getString(R.string.nodatForClasssmates));
                                    }
                                    // Example: pages 1 and 2 bring 10 rows each, so pageId becomes
                                    // 3. If page 3 is empty, pageId stays 3 and the next scroll
                                    // asks for page 3 again.
                                    if (classmateObj.getClassmate().size() != 0) {
                                        pageId++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any failure while showing the rows is reported with the
                                    // no-classmates message.
                                    callNoData(getString(R.string.nodatForClasssmates));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    } else if (code == SESSIONEXPIRE) {
                        mainActivity.sessionExpireAction();

                    } else if (code == NOINTERNETCONNECTION) {
                        callNoInternet();
                        progressbarview.setVisibility(View.GONE);
                    } else {
                        // Any other code shows the common error text on the no-data screen.
                        callNoData(getString(R.string.commonerror));
                    }
                }
            }
        }, GET);
    }

    /**
     * The map must hold Integer values under childId and childPostion; a missing key or another
     * type throws when cast and unboxed. The rows are cleared only if an adapter exists, because
     * with no adapter yet no page has been shown. pageId goes back to 1 before the new request.
     */
    @Override
    public void reLodFragmentChildData(HashMap<String, Object> body) {
        this.childId = (int) body.get("childId");
        this.childPostion = (int) body.get("childPostion");
        pageId = 1;
        if (allClassmatesAdapter != null) {
            classmate.removeAll(classmate);
            allClassmatesAdapter.notifyDataSetChanged();
        }

        CallAPI();
    }

    public void callNoInternet() {
        // Replaces error_view with a new no-internet screen from MainActivity. Its listener
        // retries with the current pageId, which a failure never moves on, so the failed page is
        // asked for again.
        error_view = mainActivity.setErrorScreen(getParentView, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData(String error) {
        error_view = mainActivity.setErrorScreen(getParentView, 0, getString(R.string.noMyFeedsAvailableTitle), error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        // An empty listener makes the error view take taps itself, so they do not reach the list
        // below.
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        error_view.setVisibility(View.VISIBLE);
    }


}

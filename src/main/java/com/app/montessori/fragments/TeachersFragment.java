/*
 * Lists the teachers of one child, one page at a time, and opens a detail screen on tap. Each new
 * view empties the teacher list, resets pageId and calls CallAPI, whose callback passes non-empty
 * pages to setData. The first setData builds the adapter over the teacher list and attaches the
 * load-more scroll listener, which asks for later pages through CallAPI. Later calls append and
 * notify. reLodFragmentChildData moves to another child by clearing the list and starting again
 * from page 1, and the callback drops replies meant for an older child or page.
 */
package com.app.montessori.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.TeacherDetailActivity;
import com.app.montessori.callBacks.LoadMoreScrollListener;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.LoggedInHomepageData.Teacher;
import com.app.montessori.models.teacherlist.TeacherListData;
import com.app.montessori.recyclerviewadapter.TeachersAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TeachersFragment extends BaseFragment {
    @BindView(R.id.recyclerViewAllClassmates)
    RecyclerView recyclerViewAllClassmates;

    private TeachersAdapter teachersAdapter;
    MainActivity mainActivity;

    @BindView(R.id.mainlayout)
    RelativeLayout mainLayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    int childPostion = 0;
    int childId = 0;

    /**
     * pos indexes the teacher list the adapter is built over, so the tapped teacher goes to
     * TeacherDetailActivity as the "data" extra.
     */
    TeachersAdapter.onClickListener onClickListener = new TeachersAdapter.onClickListener() {
        @Override
        public void onItemClick(int pos, View v) throws ParseException {
            Intent intent = new Intent(mainActivity, TeacherDetailActivity.class);
            intent.putExtra("data", teacher.get(pos));
            mainActivity.startActivity(intent);
        }
    };

    View error_view;
    View getParentView;


    /**
     * Shared request parameters; CallAPI writes page_id and limit on each call.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * Next page to ask for; raised after a non-empty page, and reset to 1 by onViewCreated and
     * reLodFragmentChildData.
     */
    int pageId = 1;
    APIResponce getAPIResponce;
    /**
     * Backing list shared with the adapter; changed only in place (addAll, removeAll), so the
     * adapter keeps seeing it.
     */
    ArrayList<Teacher> teacher = new ArrayList<>();

    static TeachersFragment newInstance(int num, int childId) {
        TeachersFragment f = new TeachersFragment();
        Bundle args = new Bundle();
        args.putInt("childPostion", num);
        args.putInt("childId", childId);
        f.setArguments(args);
        return f;
    }

    /**
     * Given to both the list and the load-more listener in setData.
     */
    LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity; its setErrorScreen and sessionExpireAction are used by
        // the callbacks.
        mainActivity = (MainActivity) getActivity();
        childPostion = getArguments().getInt("childPostion", 0);
        childId = getArguments().getInt("childId", 0);
        // onViewCreated makes a new layout manager for each view; setData sets it on the list.
        mLayoutManager = new LinearLayoutManager(getContext());
        fabricLogClickEvent("Teachers", "Text", "19", null);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classmate_teachers, container, false);
        // Kept for the error screens, which are built on this view.
        getParentView = view;


        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again for this instance (as in a back stack) starts over from page 1, with
        // a new adapter and layout manager for its new list.
        teachersAdapter = null;
        teacher.removeAll(teacher);
        pageId = 1;
        mLayoutManager = new LinearLayoutManager(getContext());

        // The first reply with items reaches setData with a null adapter, which then builds the
        // list and its scroll listener; until then the recycler view has no adapter.
        CallAPI();



    }

    public void CallAPI() {
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null)
            error_view.setVisibility(View.GONE);
        body.put("page_id", pageId);
        body.put("limit", DATALIMIT);
        // A reply for another child, or for a page that another reply has already filled, is
        // dropped: the child was switched, or the list started over, while it was on its way.
        final int askedChildId = childId, askedPageId = pageId;
        // The request goes to student/<childId>/teacher, e.g. student/7/teacher, as a GET with the
        // session token.
        getAPIResponce = new APIResponce(mainActivity, Session.getStringPref(mainActivity, "token"), String.format("student/%d/teacher", childId), "getTeacherByParent", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int status, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", jsonObject + "");
                // pageId rises only after a reply is used, so once the first reply for a page
                // moves pageId on, a second one for that page fails here.
                if (isAdded() && askedChildId == childId && askedPageId == pageId) {
                    progressbarview.setVisibility(View.GONE);
                    if (status == HttpURLConnection.HTTP_OK) {
                        try {

                            TeacherListData data = Util.gson().fromJson(jsonObject.toString(), TeacherListData.class);
                            if (data != null) {
                                // Only a page with at least one teacher reaches setData and raises
                                // pageId; e.g. page 1 with 10 teachers moves pageId to 2.
                                if (data != null && data.getData() != null && data.getData().size() > 0) {
                                    if (error_view != null)
                                        error_view.setVisibility(View.GONE);
                                    setData(data);

                                    if (data.getData().size() != 0) {
                                        pageId++;
                                    }

                                } else {
                                    // An empty or missing page shows the error only while nothing
                                    // is listed, so running out of pages keeps the teachers
                                    // already shown; pageId stays, so the next scroll asks for
                                    // that page again.
                                    if (teacher.size() == 0)
                                        callNoData(getString(R.string.commonerror));
                                }
                            } else {
                                if (teacher.size() == 0)
                                    callNoData(getString(R.string.commonerror));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        mainActivity.sessionExpireAction();
                    } else if (status == NOINTERNETCONNECTION) {
                        callNoInternet();
                    } else {
                        // Unlike an empty page, any other status shows the error screen even when
                        // teachers are already listed.
                        callNoData(getString(R.string.commonerror));
                    }

                }

            }
        }, GET);
    }

    /**
     * CallAPI calls this only with a non-empty page.
     */
    public void setData(TeacherListData data) {
        progressbarview.setVisibility(View.GONE);
        if (teachersAdapter == null) {
            teacher.addAll(data.getData());
            teachersAdapter = new TeachersAdapter(mainActivity, teacher);
            recyclerViewAllClassmates.setLayoutManager(mLayoutManager);
            recyclerViewAllClassmates.setItemAnimator(new DefaultItemAnimator());
            recyclerViewAllClassmates.setAdapter(teachersAdapter);
            teachersAdapter.setOnItemClickListener(onClickListener);

            // Attached only when the adapter is built, so a view gets one load-more listener
            // however many pages arrive.
            recyclerViewAllClassmates.addOnScrollListener(new LoadMoreScrollListener(mLayoutManager) {
                @Override
                public void onHide() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onLoadMoreData(int page, int totalItemsCount) {
                    // The page asked for comes from pageId, not from the listener's page argument.
                    CallAPI();
                }

                @Override
                public void onMoved(int distance) {

                }
            });
            if (teacher.size() == 0) {
                callNoData(getString(R.string.nodatForTeachers));
            }
        } else {
            // Later pages go after earlier ones; e.g. pages of 10 and 4 give 14 rows.
            teacher.addAll(data.getData());
            teachersAdapter.notifyDataSetChanged();
        }

        if (teacher.size() == 0) {
            callNoData(getString(R.string.nodatForTeachers));

        }

    }

    @Override
    public void reLodFragmentChildData(HashMap<String, Object> body) {
        // The map must hold Integer values under childId and childPostion; a missing entry throws
        // NullPointerException on unboxing. The parameter hides the body field.
        childId = (int) body.get("childId");
        childPostion = (int) body.get("childPostion");

        // Without an adapter, setData builds one when the new child's first page arrives.
        if (teachersAdapter != null) {
            teacher.removeAll(teacher);
            teachersAdapter.notifyDataSetChanged();
        }
        // Reset before CallAPI so the callback check drops replies for the old child or page.
        pageId = 1;
        CallAPI();
    }

    public void callNoInternet() {
        // Retry reruns CallAPI, which hides this error view again.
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
        // Taps on the view itself go to a listener that does nothing, so they don't reach the
        // views beneath.
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        error_view.setVisibility(View.VISIBLE);
    }

}

/*
 * Shows a weekly log as a vertical list, with an info dialog and a way into the comments screen.
 * onCreateView stores the application context and inflates the layout. onViewCreated, which
 * Android calls afterwards, binds the annotated view and click handlers and fills the list with a
 * fixed sequence of row kinds. A tap on the info icon opens a dialog 90% of the screen wide, and a
 * tap on the main layout starts GeneralCommentsActivity through the stored context.
 */
package com.app.montessori.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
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
import butterknife.OnClick;

import com.app.montessori.R;
import com.app.montessori.activities.GeneralCommentsActivity;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.recyclerviewadapter.WeeklyLogAdapter;

import java.util.ArrayList;

public class WeeklyLogFragment extends BaseFragment {

    /**
     * Application context assigned in onCreateView; callCommentActivity relies on it having been
     * set before any tap arrives.
     */
    Context context;
    @BindView(R.id.weekly_log_recyclerView)
    RecyclerView weekly_log_recyclerView;
    private WeeklyLogAdapter weeklyLogAdapter;

    int header = ApplicationConfig.FIRST_PAGE;
    int section = ApplicationConfig.LANDINGPAGE;

    @OnClick(R.id.imgInfo)
    public void callInfoDialog() {
        showDialog();
    }

    @OnClick(R.id.relativeMainLayout)
    public void callCommentActivity() {
        Intent in = new Intent(context, GeneralCommentsActivity.class);
        // The stored context is the Application rather than an Activity, and Android requires this
        // flag when a non-Activity context starts an activity.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Factory that puts num under the key "childPostion" and childId under "childId" in the
     * arguments bundle before the fragment is attached.
     */
    static WeeklyLogFragment newInstance(int num, int childId) {
        WeeklyLogFragment f = new WeeklyLogFragment();
        // Supply num and childId as arguments.
        Bundle args = new Bundle();
        args.putInt("childPostion", num);
        args.putInt("childId", childId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Ten row kinds for WeeklyLogAdapter: a header (FIRST_PAGE, value 0) at positions 0 and 4,
        // followed first by three sections and then by five (LANDINGPAGE, value 1).
        ArrayList<Integer> items = new ArrayList<>();
        items.add(header);
        items.add(section);
        items.add(section);
        items.add(section);
        items.add(header);
        items.add(section);
        items.add(section);
        items.add(section);
        items.add(section);
        items.add(section);
        weeklyLogAdapter = new WeeklyLogAdapter(items);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        weekly_log_recyclerView.setLayoutManager(mLayoutManager);
        weekly_log_recyclerView.setItemAnimator(new DefaultItemAnimator());
        weekly_log_recyclerView.setAdapter(weeklyLogAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity().getApplication();
        return inflater.inflate(R.layout.fragment_weeklylog, container, false);
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_weeklylog_info);
        // Width is 90% of the display width in pixels, truncated to int, so a 1080-pixel-wide
        // screen gives 972; height wraps the content.
        dialog.getWindow().setLayout((int) (getScreenWidth(getActivity()) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout dialogButton = (RelativeLayout) dialog.findViewById(R.id.dialogCloseBtn);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the default display's size into a Point and returns its x, the width in pixels.
     */
    public static int getScreenWidth(Activity a) {
        Point size = new Point();
        a.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }
}

/*
 * Builds one pager page showing a single child's card: photo, first name, program and classroom,
 * scaled by a given factor. newInstance puts the page index, the scale and the whole list of
 * children into the fragment arguments. onCreateView reads them back, picks the item at that index
 * and fills the views. The host activity must be a MainActivity, since its image loader is used.
 */
package com.app.montessori.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.customClasses.MyLinearLayout;
import com.app.montessori.models.LoggedInHomepageData.DataDetails;
import com.app.montessori.utils.Loggers;

import java.util.ArrayList;

public class LandingPageChildFragment extends BaseFragment {
    MainActivity mainactivity;

    /**
     * Each page gets the full list plus its own index pos. Fragment.instantiate builds the
     * fragment through its no-argument constructor and attaches the bundle, so the values survive
     * the fragment being recreated.
     */
    public static Fragment newInstance(MainActivity context, Activity activity, int pos, float scale, ArrayList<DataDetails> dataDetails) {
        Bundle b = new Bundle();
        b.putInt("pos", pos);
        b.putFloat("scale", scale);
        b.putSerializable("data",dataDetails);
        return Fragment.instantiate(context, LandingPageChildFragment.class.getName(),b);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs a MainActivity host; mainactivity is used in onCreateView for image
        // loading.
        mainactivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a parent container no page view is created.
        if (container == null) {
            return null;
        }

        LinearLayout l = (LinearLayout) inflater
                .inflate(R.layout.viewpager_item, container, false);

        int pos = this.getArguments().getInt("pos");
        TextView tvUserName = (TextView)l.findViewById(R.id.tvUserName);
        TextView tvUserType = (TextView)l.findViewById(R.id.tvUserType);
        TextView tvUserStd = (TextView)l.findViewById(R.id.tvUserStd);
        ImageView studentImg = (ImageView)l.findViewById(R.id.studentimg);

        // The list is cast back without a check, and pos must be a valid index into it or the get
        // calls below throw.
        ArrayList<DataDetails> data = (ArrayList<DataDetails>)this.getArguments().getSerializable("data");

        // The photo URL is the base image URL plus the child's image id, with the default picture
        // used when loading does not succeed.
        mainactivity.setImageWithGlide(mainactivity,Urls.baseImageUrl +data.get(pos).getImageId(),studentImg,R.drawable.default_boy_userpic);
        tvUserName.setText(data.get(pos).getFirstName());

        // A null or empty first name hides the name view rather than showing a blank line.
        if(data.get(pos).getFirstName() == null || data.get(pos).getFirstName().length() == 0) {
            tvUserName.setVisibility(View.GONE);
        } else {
            tvUserName.setVisibility(View.VISIBLE);
        }

        // The program view is hidden the same way when the program name is null or empty.
        if(data.get(pos).getProgramName() == null || data.get(pos).getProgramName().length() == 0) {
            tvUserType.setVisibility(View.GONE);
        } else {
            tvUserType.setVisibility(View.VISIBLE);
        }

        tvUserStd.setText(data.get(pos).getClassroomName());
        tvUserType.setText(data.get(pos).getProgramName());

        // The layout's root must be a MyLinearLayout, which receives the same scale for both axes.
        MyLinearLayout root = (MyLinearLayout) l.findViewById(R.id.root);
        float scale = this.getArguments().getFloat("scale");
        Loggers.D("scale 111111 ",""+scale);
        root.setScaleBoth(scale, scale);

        return l;
    }
}

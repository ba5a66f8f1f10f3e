/*
 * Shows one activity-log entry's image full-screen with the entry's teacher name and message above
 * it. onCreate reads the "position" and serialized "data" extras, builds the layout, binds views
 * and gives the pager an adapter that reports a single page. That page loads the entry's image by
 * id into a pinch-zoom view through Glide. The page-change listener rewrites the same two labels
 * from the same entry, and the back icon finishes the activity.
 */
package com.app.montessori.activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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
import com.app.montessori.models.activityLog.ActivityLog;
import com.bumptech.glide.Glide;

public class ActivityLogImageViewActivity extends ParentActivity {

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.ivBackKey)
    ImageView ivBackKey;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    ActivityLog listModel;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // Makes the status bar translucent so the layout can draw beneath it.
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Defaults to 0. Because getCount returns 1, ViewPager clamps any other value to page 0.
        position = getIntent().getIntExtra("position", 0);
        // The intent must carry the "data" extra: the labels below and the adapter dereference
        // listModel without a null check.
        listModel= (ActivityLog) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_image_activity_log_details);
        ButterKnife.bind(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(position);
        tvCount.setText(listModel.getTeacherFirstName()+" "+listModel.getTeacherLastName());
        tvTitle.setText(listModel.getMessage());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText(listModel.getTeacherFirstName()+" "+listModel.getTeacherLastName());
                tvTitle.setText(listModel.getMessage());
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
    }

    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Only one page ever exists, built from listModel.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.image_gallary_item, container, false);
            TouchImageView iv_pic = (TouchImageView) view.findViewById(R.id.iv_pic);
            Glide.with(getApplicationContext()).
                    load(Urls.baseImageUrl + listModel.getImageId()).
                    error(R.drawable.default_inside_album_cover).
                    placeholder(R.drawable.default_inside_album_cover).dontAnimate().
                    into(iv_pic);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of image_gallary_item to be a CoordinatorLayout, or
            // removing the page throws ClassCastException.
            container.removeView((CoordinatorLayout) object);
        }
    }
}

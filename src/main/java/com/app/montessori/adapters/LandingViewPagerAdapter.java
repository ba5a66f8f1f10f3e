/*
 * Shows one pager page per banner, inflating a row with the banner's headline and cover image, and
 * on a "read more" tap opens the detail screen that matches the banner's category. The banner is
 * converted into that screen's model by serializing it to JSON with Gson and parsing the JSON back
 * as the target class, then passed as an intent extra. Categories other than program, admission
 * and aboutSchool (compared ignoring case) leave the tap with no effect.
 */
package com.app.montessori.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.activities.AboutUsDetailPageActivity;
import com.app.montessori.activities.AdmissionDetailActivity;
import com.app.montessori.activities.LandingPageActivity;
import com.app.montessori.activities.ProgramDetailActivity;
import com.app.montessori.models.NonLoggedInHomePage.Banners;
import com.app.montessori.models.about.AboutData;
import com.app.montessori.models.admissionModule.AdmissionData;
import com.app.montessori.models.programs.ProgramsData;
import com.google.gson.Gson;

import java.util.ArrayList;

public class LandingViewPagerAdapter extends PagerAdapter {
    /**
     * Indexed by pager position; its size is the page count, so it must not be null once the pager
     * asks for pages.
     */
    ArrayList<Banners> banners;
    LayoutInflater inflater;
    private LandingPageActivity context;

    public LandingViewPagerAdapter(LandingPageActivity context, ArrayList<Banners> banners) {
        this.context = context;
        this.banners = banners;

    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the inflated page view itself as
        // the page key.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.row_home_viewpager, container,
                false);

        TextView viewpagerTitle = (TextView) itemView.findViewById(R.id.viewpagerTitle);
        viewpagerTitle.setText(banners.get(position).getHeadline());
        final TextView readMore = (TextView) itemView.findViewById(R.id.readMore);
        ImageView imgMain = (ImageView) itemView.findViewById(R.id.imgMain);

        // The image URL is baseImageUrl with the cover_photo path appended directly, with no
        // separator added between them.
        context.setImageWithGlide(context, Urls.baseImageUrl + banners.get(position).getCover_photo(), imgMain, R.drawable.default_image);

        // The view id carries the banner position for the click handler
        readMore.setId(position);
        readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read back from the view id set above, not from the enclosing
                // position parameter.
                int pos = view.getId();


                Gson gson = new Gson();
                if (banners.get(pos).getCategory().equalsIgnoreCase("program")) {
                    Intent intent = new Intent(context, ProgramDetailActivity.class);
                    // Only fields whose JSON names match between the banner and the target model
                    // carry over; the rest keep their defaults.
                    ProgramsData programsData = gson.fromJson(gson.toJson(banners.get(pos)), ProgramsData.class);
                    intent.putExtra("program", programsData);
                    context.startActivity(intent);
                }else if (banners.get(pos).getCategory().equalsIgnoreCase("admission")){
                    Intent intent = new Intent(context, AdmissionDetailActivity.class);

                    AdmissionData admissionData = gson.fromJson(gson.toJson(banners.get(pos)), AdmissionData.class);
                    intent.putExtra("admission", admissionData);
                    context.startActivity(intent);
                }else  if (banners.get(pos).getCategory().equalsIgnoreCase("aboutSchool")){
                    Intent intent = new Intent(context, AboutUsDetailPageActivity.class);

                    AboutData aboutData = gson.fromJson(gson.toJson(banners.get(pos)), AboutData.class);
                    intent.putExtra("about", aboutData);

                    context.startActivity(intent);
                }
            }

        });

        // The pager expects the page to be added to the container here; destroyItem later removes
        // this same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

}

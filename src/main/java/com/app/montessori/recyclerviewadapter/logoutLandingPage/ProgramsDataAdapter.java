/*
 * Shows program cards, each with a title, an age-range line and a cover image loaded through the
 * landing activity, with an overlay color on top. Tapping a card opens one of two screens. If the
 * program has fees, an admission detail screen opens and receives the program converted to
 * AdmissionData. Otherwise a program detail screen opens and also receives the contact data passed
 * to the constructor. The constructor keeps the list and the activity by reference and uses them
 * for the count, binding, image loading and starting screens.
 */
package com.app.montessori.recyclerviewadapter.logoutLandingPage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.activities.AdmissionDetailActivity;
import com.app.montessori.activities.LandingPageActivity;
import com.app.montessori.activities.ProgramDetailActivity;
import com.app.montessori.customClasses.ShapedImageView;
import com.app.montessori.models.admissionModule.AdmissionData;
import com.app.montessori.models.contactus.Contact;
import com.app.montessori.models.programs.ProgramsData;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

public class ProgramsDataAdapter extends RecyclerView.Adapter<ProgramsDataAdapter.MyViewHolder> {

    ArrayList<ProgramsData> listModel = new ArrayList();
    LandingPageActivity landingPageActivity;
    Contact contact;

    public ProgramsDataAdapter(LandingPageActivity activity, ArrayList<ProgramsData> listModel, Contact contactData) {
        landingPageActivity = activity;
        this.listModel =listModel;
        contact=contactData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_program_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Loggers.D("listModellistModel ", "" + (listModel.size()));
        ProgramsData programs = listModel.get(position);

        // The card's id is set to the position so the click handler can read back which program
        // was tapped.
        holder.relProgramCards.setId(position);
        holder.relProgramCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = view.getId();

                if (listModel.get(pos).isFees()){
                    // Gson round trip: the program is written to JSON and read back as
                    // AdmissionData, so only fields whose JSON names match carry over, and the
                    // rest keep their defaults.
                    AdmissionData admissionData =Util.gson().fromJson(Util.gson().toJson(listModel.get(pos)), AdmissionData.class);

                    Intent startAdmission = new Intent(view.getContext(), AdmissionDetailActivity.class);
                    startAdmission.putExtra("Position", position);
                    startAdmission.putExtra("admission", admissionData);
                    view.getContext().startActivity(startAdmission);

                }else {
                    Intent intent = new Intent(landingPageActivity, ProgramDetailActivity.class);
                    intent.putExtra("program", listModel.get(pos));
                    intent.putExtra("contact", contact);
                    landingPageActivity.startActivity(intent);
                }
            }
        });
        holder.programTitle.setText(programs.getTitle());
        // With no start age the line is blanked, so a reused holder does not keep the previous
        // program's age text.
        if (programs.getStartAge()!= null) {
            holder.programsEventDate.setText("Ages " + Util.isRoundFigure(programs.getStartAge()) + " through " + Util.isRoundFigure(programs.getEndAge()));
        }else {
            holder.programsEventDate.setText("");
        }
        // The cover photo path is appended to the shared image base URL. The landing activity
        // loads it into the card image and is also given default_image.
        String url = Urls.baseImageUrl + listModel.get(position).getCoverPhoto();
        landingPageActivity.setImageWithGlide(landingPageActivity, url , holder.programBg, R.drawable.default_image);
        holder.viewBg.setBackgroundColor(Color.parseColor(landingPageActivity.getString(R.color.programCardOverlaycolor)));

        // Same spacing as the events list: 9 dp in pixels, so a density of 3.0 gives 27.5, cast to
        // 27. Only the last card also gets right padding.
        float scale = landingPageActivity.getResources().getDisplayMetrics().density;
        int sidePadding = (int) (9 * scale + 0.5f);
        if (position != listModel.size()-1) {
            holder.itemView.setPadding(sidePadding, 0, 0, 0);
        }else{
            holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @Override
    public int getItemCount() {
        return listModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.programTitle)
        TextView programTitle;
        @Nullable
        @BindView(R.id.programsEventDate)
        TextView programsEventDate;
        @Nullable
        @BindView(R.id.relProgramCards)
        RelativeLayout relProgramCards;
        @Nullable
        @BindView(R.id.shapedImageview)
        ShapedImageView programBg;
        @Nullable
        @BindView(R.id.viewBg)
        ShapedImageView viewBg;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists emergency contacts, one row each, with full name, relationship and up to two phone
 * numbers. The constructor keeps the given list and context. onBindViewHolder reads every field
 * from the list at the row's position. Each number line is shown only when that number is present
 * and non-empty. Its visibility and text are both reset on every bind, so recycled rows never keep
 * a previous contact's numbers.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.profile.EmergencyContactDetails;

import java.util.ArrayList;

public class EmergencyContactListAdapter extends RecyclerView.Adapter<EmergencyContactListAdapter.MyViewHolder> {
    Context context;
    ArrayList<EmergencyContactDetails> emergencyContactDetails;

    public EmergencyContactListAdapter(Context context, ArrayList<EmergencyContactDetails> emergencyContactDetails) {
        this.context = context;
        this.emergencyContactDetails = emergencyContactDetails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emergency_contact, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // First and last name are joined with one space; a null part appears as the text "null".
        holder.txt_contact_name.setText(emergencyContactDetails.get(position).getFirst_name() + " " + emergencyContactDetails.get(position).getLast_name());

        // Null and empty numbers both hide the line. Any other value shows it, including one that
        // is only spaces.
        holder.txt_primary_number.setVisibility(emergencyContactDetails.get(position).getPrimary_number() != null ? emergencyContactDetails.get(position).getPrimary_number().equals("") ? View.GONE : View.VISIBLE : View.GONE);
        // A present number gets the suffix " (Primary)", so "12345" becomes "12345 (Primary)";
        // otherwise the text is cleared.
        holder.txt_primary_number.setText(
                emergencyContactDetails.get(position).getPrimary_number() != null ? emergencyContactDetails.get(position).getPrimary_number().equals("") ? "" : emergencyContactDetails.get(position).getPrimary_number() + " (Primary)" : ""
        );

        // The secondary number follows the same null and empty rule as the primary one.
        holder.txt_secondary_number.setVisibility(emergencyContactDetails.get(position).getSecondary_number() != null ? emergencyContactDetails.get(position).getSecondary_number().equals("") ? View.GONE : View.VISIBLE : View.GONE);
        // The secondary number is shown without any suffix.
        holder.txt_secondary_number.setText(emergencyContactDetails.get(position).getSecondary_number() != null ? emergencyContactDetails.get(position).getSecondary_number().equals("") ? "" : emergencyContactDetails.get(position).getSecondary_number() : "");

        holder.txt_relationship.setText(emergencyContactDetails.get(position).getRelationship_text());
    }

    @Override
    public int getItemCount() {
        return emergencyContactDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.txt_contact_name)
        TextView txt_contact_name;
        @BindView(R.id.txt_relationship)
        TextView txt_relationship;
        @BindView(R.id.txt_primary_number)
        TextView txt_primary_number;
        @BindView(R.id.txt_secondary_number)
        TextView txt_secondary_number;

        public MyViewHolder(View view) {
            super(view);
            // Binding fills the four text fields from row_emergency_contact, so each of those ids
            // must exist in that layout.
            ButterKnife.bind(this, view);
            this.view = view;

        }
    }
}

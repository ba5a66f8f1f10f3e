/*
 * Lists programs as rows showing a title and an excerpt, and opens a detail screen when a row is
 * tapped. onBindViewHolder stores the row's position as the view id of relativeRow, and the click
 * listener uses that id to fetch the program again. Programs flagged by isFees open
 * AdmissionDetailActivity with the program converted to AdmissionData; the others open
 * ProgramDetailActivity with the program itself. The Contact given to the constructor travels
 * unchanged with both intents.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.montessori.R;
import com.app.montessori.activities.AdmissionDetailActivity;
import com.app.montessori.activities.ProgramDetailActivity;
import com.app.montessori.models.admissionModule.AdmissionData;
import com.app.montessori.models.contactus.Contact;
import com.app.montessori.models.programs.ProgramsData;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

/**
 * It is an adapter to render the list of programs
 */
public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramHolder>
{
    Context context;

    ArrayList<ProgramsData> programList;

    /**
     * Passed through as the "contact" extra to both destinations; the adapter itself never reads
     * it.
     */
    Contact contact;

    public ProgramAdapter(Context context, ArrayList<ProgramsData> programList, Contact contact)
    {
        this.context = context;
        this.programList = programList;
        this.contact = contact;
    }

    public class ProgramHolder extends RecyclerView.ViewHolder
    {
        TextView txtRowTitle, txtRowDesc;
        RelativeLayout relativeRow;

        public ProgramHolder(View itemView)
        {
            super(itemView);

            txtRowTitle = itemView.findViewById(R.id.txtRowTitle);
            txtRowDesc = itemView.findViewById(R.id.txtRowDescription);
            relativeRow = itemView.findViewById(R.id.relativeRow);

        }
    }

    @Override
    public void onViewDetachedFromWindow(ProgramHolder holder)
    {
        super.onViewDetachedFromWindow(holder);

        // Stops any animation still running on the row as it leaves the window, so the animation
        // does not carry into the row's next use.
        holder.itemView.clearAnimation();
    }

    @Override
    public ProgramAdapter.ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.row_program_activity, parent, false);
        return new ProgramHolder(view);
    }

    @Override
    public void onBindViewHolder(ProgramAdapter.ProgramHolder holder, final int position)
    {
        final ProgramsData programData = programList.get(position);

        holder.txtRowTitle.setText(programData.getTitle());
        holder.txtRowDesc.setText(programData.getExcerpt());

        // The row id carries the position so the click listener can look up its program
        holder.relativeRow.setId(position);
        holder.relativeRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // view.getId() is the position written by setId during this bind, so it refers to
                // the same item that position named at that time.
                if (programList.get(view.getId()).isFees())
                {
                    // Converts by serializing the program to JSON with Util.gson() and parsing it
                    // back as AdmissionData, so only fields whose JSON names match carry over.
                    AdmissionData admissionData = Util.gson().fromJson(Util.gson().toJson(programList.get(view.getId())), AdmissionData.class);

                    Intent intent = new Intent(view.getContext(), AdmissionDetailActivity.class);
                    // Sends the position captured when this row was bound.
                    intent.putExtra("Position", position);
                    intent.putExtra("admission", admissionData);
                    intent.putExtra("contact", contact);
                    view.getContext().startActivity(intent);

                }
                else
                {

                    Intent intent = new Intent(context, ProgramDetailActivity.class);
                    intent.putExtra("program", programList.get(view.getId()));
                    intent.putExtra("contact", contact);
                    context.startActivity(intent);

                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return programList.size();
    }
}

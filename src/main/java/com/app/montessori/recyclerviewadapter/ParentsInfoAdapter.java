/*
 * Renders one card per Parent for ParentActivity. Each card has a numbered header, a name, a
 * relationship, an optional phone block and an optional email block. onBindViewHolder decides
 * which of the two blocks is visible from whether the primary number and email are null, empty or
 * filled. The holder wires the call, message and mail icons to itself, and onClick hands the text
 * currently shown in the number or email view to ParentActivity.ContactAction, together with an
 * action constant from ApplicationConfig.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.ParentActivity;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.models.LoggedInHomepageData.Parent;

import java.util.ArrayList;

/**
 * It is an adapter to render parent list details
 */
public class ParentsInfoAdapter extends RecyclerView.Adapter<ParentsInfoAdapter.MyViewHolder> implements ApplicationConfig
{
    /**
     * Held as passed in; getItemCount and onBindViewHolder read it directly, and the bound
     * position indexes it.
     */
    ArrayList<Parent> parent;

    ParentActivity context;

    public ParentsInfoAdapter(ArrayList<Parent> parent, ParentActivity context)
    {
        this.parent = parent;

        this.context = context;
    }

    @Override
    public ParentsInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_parents_info_no_image, parent, false);

        return new ParentsInfoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ParentsInfoAdapter.MyViewHolder holder, int position)
    {
        Parent parentObj = parent.get(position);

        holder.parentName.setText(parentObj.getFirstName() + " " + parentObj.getLastName());

        // Upper-cases only the first character of the relationship text and keeps the rest, so
        // "mother" becomes "Mother".
        String upperString = parentObj.getRelationshipText().substring(0, 1).toUpperCase() + parentObj.getRelationshipText().substring(1);

        holder.relation.setText(upperString);
        holder.percentMainLayout2.setVisibility(View.GONE);
        // Headers count from one: position 0 shows "PARENT 1".
        holder.headerTitle.setText("PARENT " + (position + 1));


        // Each branch sets visibility explicitly because holders are reused. A null email hides
        // both the email block and its divider, an empty email shows the divider but hides the
        // block, and a non-empty email fills the block and shows it.
        if (parentObj.getPrimaryEmail() != null)
        {
            holder.view_email_divider.setVisibility(View.VISIBLE);
            if (parentObj.getPrimaryEmail().length() > 0)
            {
                holder.email.setText(parentObj.getPrimaryEmail());
                holder.percentMainLayout2.setVisibility(View.VISIBLE);
            }
            else
                holder.percentMainLayout2.setVisibility(View.GONE);
        }
        else
        {
            holder.percentMainLayout2.setVisibility(View.GONE);
            holder.view_email_divider.setVisibility(View.GONE);
        }

        // The phone block follows the same pattern: a null or empty number hides
        // percentMainLayout1; otherwise the type, the number and any non-blank extension are
        // written and the block is shown.
        if (parentObj.getPrimaryNumber() != null)
        {
            if (parentObj.getPrimaryNumber().length() > 0)
            {
                holder.txt_type.setText(parentObj.getType());
                holder.number.setText(parentObj.getPrimaryNumber());

                if (parentObj.getExtn() != null && parentObj.getExtn().trim().length() != 0)
                {
                    // Appended after setText, so the number "1234" with extension "12" reads "1234
                    // ext.12".
                    holder.number.append("  " + "ext" + "." + parentObj.getExtn());
                }
                holder.percentMainLayout1.setVisibility(View.VISIBLE);
            }
            else
                holder.percentMainLayout1.setVisibility(View.GONE);
        }
        else
            holder.percentMainLayout1.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount()
    {
        return parent.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.textView4)
        TextView headerTitle;

        @BindView(R.id.parentName)
        TextView parentName;

        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.email)
        TextView email;

        @BindView(R.id.relation)
        TextView relation;

        @BindView(R.id.imgCall)
        ImageView imgCall;

        @BindView(R.id.imgMail)
        ImageView imgMail;

        @BindView(R.id.imgMessage)
        ImageView imgMessage;

        @BindView(R.id.txt_type)
        TextView txt_type;

        @BindView(R.id.view_email_divider)
        View view_email_divider;

        @BindView(R.id.percentMainLayout1)
        PercentRelativeLayout percentMainLayout1;

        @BindView(R.id.percentMainLayout2)
        PercentRelativeLayout percentMainLayout2;

        public MyViewHolder(View itemView)
        {
            super(itemView);

            // Views must be bound before the listeners below are attached, or imgCall, imgMessage
            // and imgMail would still be null.
            ButterKnife.bind(this, itemView);

            imgCall.setOnClickListener(this);
            imgMessage.setOnClickListener(this);
            imgMail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // 1 = call, 2 = message, 3 = e-mail
            if (v == imgCall)
            {
                // The value is whatever the row displays, so it includes any extension suffix
                // appended in onBindViewHolder.
                context.ContactAction(PHONECALL, number.getText().toString());
            }
            else if (v == imgMail)
            {
                context.ContactAction(EMAIL, email.getText().toString());
            }
            else if (v == imgMessage)
            {
                context.ContactAction(TEXTMESSAGE, number.getText().toString());
            }
        }
    }
}

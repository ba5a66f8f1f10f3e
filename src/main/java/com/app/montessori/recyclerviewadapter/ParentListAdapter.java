/*
 * Lists a user's parents in the profile section of UserProfileChildDetailActivity, one row per
 * ParentList entry. onCreateViewHolder inflates row_parent_detail, and MyViewHolder binds its
 * views through ButterKnife. onBindViewHolder fills the name, relationship and photo, then
 * rebuilds the contact block by calling addView once per recognised phone entry and once more for
 * the email. addView inflates a small contact row, labels it with an icon and an optional
 * extension, and appends it to the LinearLayout it is given. The activity and list passed to the
 * constructor are kept by reference.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.activities.UserProfileChildDetailActivity;
import com.app.montessori.models.profile.ParentList;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

/**
 * It is an adapter to show all parents of the user on Profile section
 */
public class ParentListAdapter extends RecyclerView.Adapter<ParentListAdapter.MyViewHolder>
{
    /**
     * Used both to inflate contact rows in addView and to load the parent photo through its
     * setImageWithGlide method.
     */
    UserProfileChildDetailActivity context;

    ArrayList<ParentList> parentListData;

    public ParentListAdapter(UserProfileChildDetailActivity context, ArrayList<ParentList> parentListData)
    {
        this.context = context;
        this.parentListData = parentListData;
    }

    @Override
    public ParentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_parent_detail, parent, false);

        return new ParentListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ParentListAdapter.MyViewHolder holder, final int position)
    {
        holder.txtChildName.setText(parentListData.get(position).getBasicDetails().getFirst_name() + " " + parentListData.get(position).getBasicDetails().getLast_name());
        holder.txt_relationship.setText(parentListData.get(position).getRelationship());

        // Rows are recycled, so contact rows added by an earlier bind are removed first; without
        // this, each rebind would stack more entries under the old ones.
        holder.ll_contact_list.removeAllViews();
        // Phone entries whose type is not mobile, home or work (compared ignoring case) add
        // nothing; each match picks its own icon and passes the entry's extension along.
        for (int i = 0; i < parentListData.get(position).getContact().size(); i++)
        {
            if (parentListData.get(position).getContact().get(i).getType().equalsIgnoreCase("mobile"))
            {
                addView(parentListData.get(position).getContact().get(i).getDetails().getNumber(), R.drawable.parentphmobile,holder.ll_contact_list,parentListData.get(position).getContact().get(i).getDetails().getExtn());
            }
            else if (parentListData.get(position).getContact().get(i).getType().equalsIgnoreCase("home"))
            {
                addView(parentListData.get(position).getContact().get(i).getDetails().getNumber(), R.drawable.parentphhome,holder.ll_contact_list,parentListData.get(position).getContact().get(i).getDetails().getExtn());
            }
            else if (parentListData.get(position).getContact().get(i).getType().equalsIgnoreCase("work"))
            {
                addView(parentListData.get(position).getContact().get(i).getDetails().getNumber(), R.drawable.parentphoffice,holder.ll_contact_list,parentListData.get(position).getContact().get(i).getDetails().getExtn());
            }
        }

        // The email row always comes last and is given a null extension, so it shows the address
        // with no suffix.
        addView(parentListData.get(position).getBasicDetails().getEmail(),R.drawable.parentemail,holder.ll_contact_list,null);

        // The photo URL is Urls.baseImageUrl with the parent's image path appended, and
        // default_boy_userpic is passed along with it to setImageWithGlide.
        context.setImageWithGlide(context, Urls.baseImageUrl + parentListData.get(position).getBasicDetails().getImage(), holder.img_parent_pic, R.drawable.default_boy_userpic);
    }

    public void addView(String contactValue , int imageResource ,LinearLayout linearLayout, String extn)
    {
        // Inflated with no parent, so the row's own layout attributes are not applied; the
        // LayoutParams below give it full width, wrapped height and a top margin of 5 converted by
        // Util.convertDpToPixel and truncated to whole pixels.
        View view = LayoutInflater.from(context).inflate(R.layout.row_parent_contact_data, null);
        TextView txt_contact_value = view.findViewById(R.id.txt_contact_value);
        LinearLayout ll_main_contact_view = view.findViewById(R.id.ll_main_contact_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        float dpInPx = Util.convertDpToPixel(5,context);
        layoutParams.setMargins(0,(int)dpInPx,0,0);
        view.setLayoutParams(layoutParams);

        // A null, empty or blank extension leaves the value alone; otherwise two spaces and "ext."
        // are added, so "1234" with extension "12" shows "1234  ext.12".
        if (extn == null || extn.trim().length() == 0)
            txt_contact_value.setText(contactValue);
        else
            txt_contact_value.setText(contactValue + "  " +"ext" + "." + extn);

        // The icon is drawn at its intrinsic size to the left of the text, and no other sides get
        // a drawable.
        txt_contact_value.setCompoundDrawablesWithIntrinsicBounds(imageResource,0,0,0);
        linearLayout.addView(view);
    }

    @Override
    public int getItemCount()
    {
        return parentListData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txtChildName)
        TextView txtChildName;

        @BindView(R.id.txt_relationship)
        TextView txt_relationship;

        @BindView(R.id.txt_email)
        TextView txt_email;

        @BindView(R.id.ll_contact_list)
        LinearLayout ll_contact_list;

        @BindView(R.id.img_parent_pic)
        ImageView img_parent_pic;

        View view;

        public MyViewHolder(View view)
        {
            super(view);

            ButterKnife.bind(this, view);

            this.view = view;
        }
    }
}

/*
 * Lists fee schedules as collapsible sticky-header sections: each FormattedFeesData is a section
 * whose header shows its program name, and each CategoryList inside it is an item showing the
 * category name, a start-end time and one row per installment. Section and item counts come from
 * feeScheduleDataObj, while header and footer presence come from the sections list built in the
 * constructor, so sectionCount must be at least the number of fee entries or those lookups run
 * past the list. Tapping a header acts as an accordion, collapsing every open section and opening
 * the tapped one if it was closed.
 */
package com.app.montessori.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.feesListData.newPojo.FormattedFees.CategoryList;
import com.app.montessori.models.feesListData.newPojo.FormattedFees.FormattedFeesData;
import com.app.montessori.models.feesListData.newPojo.Installment;
import com.app.montessori.recyclerviewadapter.AdmissionCardItemAdapter;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class SimpleDemoAdapter extends SectioningAdapter {
    final static String TAG = SimpleDemoAdapter.class.getSimpleName();
    boolean hasFooters;
    boolean showCollapsingSectionControls;
    /**
     * Holds the last result of scanning for any collapsed section after a header tap; it keeps its
     * previous value when there are no fee entries.
     */
    boolean isCollapse = false;
    /**
     * Compared against getAdapterPosition, which yields -1 for a holder with no current position.
     */
    int adapterposition = -1;
    ArrayList<Section> sections = new ArrayList<>();
    Context context;
    int[] titlecolors;
    ArrayList<FormattedFeesData> feeScheduleDataObj = new ArrayList<FormattedFeesData>();

    public SimpleDemoAdapter(int sectionCount, int initialItemCountPerSection, boolean showCollapsingSectionControls
            , Context context, int[] titlecolors, ArrayList<FormattedFeesData> feeScheduleDataObj) {
        this.showCollapsingSectionControls = showCollapsingSectionControls;
        this.context = context;
        this.titlecolors = titlecolors;
        this.feeScheduleDataObj = feeScheduleDataObj;
        for (int i = 0; i < sectionCount; i++) {
            appendSection(i, initialItemCountPerSection);
        }
    }

    /**
     * Sections built by the constructor see hasFooters at its default false, so they get no
     * footer; the header is the index as text and is never empty.
     */
    void appendSection(int sectionIndex, int itemCount) {
        Section section = new Section();
        section.index = sectionIndex;
        section.copyCount = 0;

        section.header = Integer.toString(sectionIndex);

        if (hasFooters) {
            section.footer = "End of section " + sectionIndex;
        }

        for (int i = 0; i < itemCount; i++) {
            section.items.add(sectionIndex + "/" + i);
        }

        sections.add(section);
    }

    public void onToggleSectionCollapse(int sectionIndex) {
        // Flips the collapse state kept by the sectioning base class for that section.
        setSectionIsCollapsed(sectionIndex, !isSectionCollapsed(sectionIndex));
    }

    @Override
    public int getNumberOfSections() {
        Loggers.D("size", feeScheduleDataObj.size() + "");
        return feeScheduleDataObj.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        Loggers.D(" NumberOfItemsInSection", feeScheduleDataObj.get(sectionIndex).getCategoryList().size() + "");

        return feeScheduleDataObj.get(sectionIndex).getCategoryList().size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // True for each section appended here, since its header is its index as text, such as "0"
        // or "1".
        return !TextUtils.isEmpty(sections.get(sectionIndex).header);
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return !TextUtils.isEmpty(sections.get(sectionIndex).footer);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_admission_detail, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_admission_detail, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {

        CategoryList programCategory = feeScheduleDataObj.get(sectionIndex).getCategoryList().get(itemIndex);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        itemViewHolder.txtDayType.setText(programCategory.getProgramCategoryName());

        itemViewHolder.txtDayTime.setText(Util.getTime(programCategory.getStartTime()) + " - " + Util.getTime(programCategory.getEndTime()));
        // Recycled holders still contain the installment rows of an earlier item, so they are
        // cleared before this item's rows are added.
        itemViewHolder.childtemLayout.removeAllViews();
        for (int i = 0; i < programCategory.getInstallments().size(); i++) {
            Installment installment = programCategory.getInstallments().get(i);
            View v = LayoutInflater.from(context).inflate(R.layout.card_admission_row, null);
            TextView textTotalAmt = (TextView) v.findViewById(R.id.textTotalAmt);
            // An amount of 250 shows as "$ 250"; the currency sign is fixed text, not formatted
            // from the value.
            textTotalAmt.setText("$ " + installment.getAmount());
            TextView texttotalDue = (TextView) v.findViewById(R.id.texttotalDue);
            texttotalDue.setText(installment.getDueDate());
            TextView textTotal = (TextView) v.findViewById(R.id.textTotal);
            textTotal.setText(installment.getName());
            itemViewHolder.childtemLayout.addView(v);
        }

    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, final int sectionIndex, final int headerType) {

        HeaderViewHolder hvh = (HeaderViewHolder) viewHolder;

        // With adapterposition at its initial -1, every section index passes this check.
        if (sectionIndex != adapterposition) {
            hvh.textTitle.setText(feeScheduleDataObj.get(sectionIndex).getProgramName());
            // Title colors cycle by section: with three colors, section 4 uses titlecolors[1]; an
            // empty array would divide by zero here.
            hvh.textTitle.setTextColor(titlecolors[sectionIndex % titlecolors.length]);
        }


    }

    /**
     * Bookkeeping per section; of its fields only header and footer are read, by the header and
     * footer checks.
     */
    private class Section {
        int index, copyCount;
        String header;
        String footer;
        ArrayList<String> items = new ArrayList<>();
    }

    /**
     * Its three views are filled in by ButterKnife.bind from the row view when the holder is
     * created.
     */
    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        private AdmissionCardItemAdapter admissionCardAdapter;
        @BindView(R.id.txtDayType)
        TextView txtDayType;
        @BindView(R.id.txtDayTime)
        TextView txtDayTime;
        @BindView(R.id.childtemLayout)
        LinearLayout childtemLayout;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder implements View.OnClickListener {
        ImageView collapseButton;
        RelativeLayout collapseLayout;
        TextView textTitle;

        public HeaderViewHolder(View v) {
            super(v);
            getAdapterPosition();
            collapseButton = (ImageView) v.findViewById(R.id.imageView7);
            collapseLayout = (RelativeLayout) v.findViewById(R.id.cardHeader);
            textTitle = (TextView) v.findViewById(R.id.textTitle);
            // The whole header card takes the tap; onClick passes the clicked view on so the
            // collapse logic can confirm it came from this card.
            collapseLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            sectionCollapisng(view);

        }

        public void sectionCollapisng(View view) {
            // Skips taps while the holder has no adapter position, then maps the position to its
            // section index.
            int position = getAdapterPosition();
            if (position != adapterposition) {
                int collapseSection = getSectionForAdapterPosition(position);
                Loggers.D("positionpositionposition ", collapseSection + "");
                if (view == collapseLayout) {
                    // Collapse every expanded section; the tapped one is expanded if it was collapsed
                    for (int i = 0; i < feeScheduleDataObj.size(); i++) {
                        if (isSectionCollapsed(i) && collapseSection == i) {
                            onToggleSectionCollapse(i);
                            updateSectionCollapseToggle(isSectionCollapsed(i));
                        } else {
                            if (!isSectionCollapsed(i)) {
                                onToggleSectionCollapse(i);
                                updateSectionCollapseToggle(isSectionCollapsed(i));
                            }
                        }
                    }
                    // isCollapse ends true if any section is collapsed; only when none are, as
                    // after opening the sole section of a one-entry list, is a full refresh
                    // requested.
                    for (int i = 0; i < feeScheduleDataObj.size(); i++) {
                        if (isSectionCollapsed(i)) {
                            isCollapse = true;
                            break;
                        } else {
                            isCollapse = false;

                        }
                    }
                    if (!isCollapse) {
                        notifyAllSectionsDataSetChanged();
                    }

                }
            }
        }

        /**
         * Sets the collapse button's image, loading the drawable through the button's own context.
         */
        void updateSectionCollapseToggle(boolean isCollapsed) {
            collapseButton.setImageDrawable(ContextCompat.getDrawable(collapseButton.getContext(),
                    isCollapsed ? R.drawable.next : R.drawable.next));
        }

    }
}

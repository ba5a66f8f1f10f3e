// A small stand-in for the sticky-headers library (org.zakariya.stickyheaders.SectioningAdapter):
// a RecyclerView adapter of sections, each with an optional header, its items and an optional
// footer, where a section can be collapsed to its header.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses say how many sections and items there are and make and bind their view holders; this
 * class turns that into flat adapter positions (header, items, footer of section 0, then of
 * section 1, ...). The layout is worked out on first use and again after
 * notifyAllSectionsDataSetChanged(), which subclasses call instead of notifyDataSetChanged().
 * Header, item and footer types are all 0 here.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    /**
     * Where one section lies among the adapter positions.
     */
    private static class Section {
        int adapterPosition;
        int length;
        boolean hasHeader;
        boolean hasFooter;
    }

    private ArrayList<Section> sections;
    private int totalNumberOfRows;
    private final Set<Integer> collapsedSections = new HashSet<Integer>();

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

    /**
     * Subclasses whose sections have headers override this and onBindHeaderViewHolder.
     */
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    /**
     * Subclasses whose sections have footers override this and onBindFooterViewHolder.
     */
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        return null;
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
    }

    public boolean isSectionCollapsed(int sectionIndex) {
        return collapsedSections.contains(sectionIndex);
    }

    /**
     * A collapsed section shows its header only. The section's items (and footer) are removed
     * from, or inserted into, the list with item change notifications.
     */
    public void setSectionIsCollapsed(int sectionIndex, boolean collapsed) {
        if (collapsed == isSectionCollapsed(sectionIndex)) {
            return;
        }
        if (collapsed) {
            collapsedSections.add(sectionIndex);
        } else {
            collapsedSections.remove(sectionIndex);
        }
        // Not laid out yet: the layout made on first use takes the new state.
        if (sections == null) {
            return;
        }
        Section section = sections.get(sectionIndex);
        int firstPosition = section.adapterPosition + (section.hasHeader ? 1 : 0);
        int oldCount = section.length - (section.hasHeader ? 1 : 0);
        buildSectionIndex();
        Section updated = sections.get(sectionIndex);
        int newCount = updated.length - (updated.hasHeader ? 1 : 0);
        if (collapsed) {
            notifyItemRangeRemoved(firstPosition, oldCount);
        } else {
            notifyItemRangeInserted(firstPosition, newCount);
        }
    }

    /**
     * The section that the adapter position falls in, or -1 for a position outside the list
     * (such as RecyclerView.NO_POSITION).
     */
    public int getSectionForAdapterPosition(int adapterPosition) {
        if (sections == null) {
            buildSectionIndex();
        }
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            if (adapterPosition >= section.adapterPosition && adapterPosition < section.adapterPosition + section.length) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lays the sections out anew from getNumberOfSections and the rest, and redraws the list.
     */
    public void notifyAllSectionsDataSetChanged() {
        sections = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (sections == null) {
            buildSectionIndex();
        }
        return totalNumberOfRows;
    }

    @Override
    public int getItemViewType(int position) {
        int sectionIndex = getSectionForAdapterPosition(position);
        Section section = sections.get(sectionIndex);
        int offset = position - section.adapterPosition;
        if (section.hasHeader && offset == 0) {
            return TYPE_HEADER;
        }
        if (section.hasFooter && !isSectionCollapsed(sectionIndex) && offset == section.length - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, 0);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, 0);
            default:
                return onCreateItemViewHolder(parent, 0);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int sectionIndex = getSectionForAdapterPosition(position);
        Section section = sections.get(sectionIndex);
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, sectionIndex, 0);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, sectionIndex, 0);
                break;
            default:
                int itemIndex = position - section.adapterPosition - (section.hasHeader ? 1 : 0);
                onBindItemViewHolder((ItemViewHolder) holder, sectionIndex, itemIndex, 0);
                break;
        }
    }

    private void buildSectionIndex() {
        sections = new ArrayList<Section>();
        int position = 0;
        for (int i = 0, count = getNumberOfSections(); i < count; i++) {
            Section section = new Section();
            section.adapterPosition = position;
            section.hasHeader = doesSectionHaveHeader(i);
            section.hasFooter = doesSectionHaveFooter(i);
            section.length = section.hasHeader ? 1 : 0;
            if (!isSectionCollapsed(i)) {
                section.length += getNumberOfItemsInSection(i) + (section.hasFooter ? 1 : 0);
            }
            position += section.length;
            sections.add(section);
        }
        totalNumberOfRows = position;
    }
}

// A small stand-in for the sticky-headers library
// (org.zakariya.stickyheaders.StickyHeaderLayoutManager): a vertical LinearLayoutManager that
// keeps the header of the section at the top drawn over the list.
package org.zakariya.stickyheaders;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays rows out as a vertical list. While its RecyclerView is on screen, a copy of the current
 * section's header (made and bound by the SectioningAdapter) is drawn at the top of the list; the
 * next section pushes it up as it reaches the top. The drawn copy takes no touches.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    private final StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration();

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no context.
        super(null);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(stickyHeaderDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(stickyHeaderDecoration);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        // The data changed as a whole, so the sticky header is bound again.
        stickyHeaderDecoration.sectionIndex = -1;
    }

    private class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

        SectioningAdapter adapter;
        SectioningAdapter.HeaderViewHolder headerViewHolder;
        int sectionIndex = -1;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof SectioningAdapter)) {
                return;
            }
            if (parent.getAdapter() != adapter) {
                adapter = (SectioningAdapter) parent.getAdapter();
                headerViewHolder = null;
            }
            int position = findFirstVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int section = adapter.getSectionForAdapterPosition(position);
            if (section < 0 || !adapter.doesSectionHaveHeader(section)) {
                return;
            }
            int top = parent.getPaddingTop();
            // The section's own header, still fully in place, needs no copy over it.
            View firstView = findViewByPosition(position);
            if (adapter.getItemViewType(position) == SectioningAdapter.TYPE_HEADER && firstView != null
                    && getDecoratedTop(firstView) >= top) {
                return;
            }
            View header = getHeaderView(parent, section);

            // The first row of a later section pushes the header up once it reaches it.
            int offset = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childPosition = getPosition(child);
                if (adapter.getSectionForAdapterPosition(childPosition) > section) {
                    int childTop = getDecoratedTop(child);
                    if (childTop < top + header.getHeight()) {
                        offset = childTop - top - header.getHeight();
                    }
                    break;
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top + offset);
            header.draw(canvas);
            canvas.restore();
        }

        /**
         * One header view holder is made per adapter, bound again when the section changes, and
         * measured to the list's width.
         */
        private View getHeaderView(RecyclerView parent, int section) {
            if (headerViewHolder == null) {
                headerViewHolder = adapter.onCreateHeaderViewHolder(parent, 0);
                sectionIndex = -1;
            }
            View header = headerViewHolder.itemView;
            if (section != sectionIndex) {
                adapter.onBindHeaderViewHolder(headerViewHolder, section, 0);
                sectionIndex = section;
                int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                ViewGroup.LayoutParams params = header.getLayoutParams();
                int heightSpec = params != null && params.height >= 0
                        ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            return header;
        }
    }
}

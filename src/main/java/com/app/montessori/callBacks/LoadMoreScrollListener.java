package com.app.montessori.callBacks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for paged lists. When the last visible row comes within VISIBLE_THRESHOLD rows
 * of the end, it asks for the next page once, and asks again only after the list has grown. It
 * also reports the scroll direction, for views that hide while the list scrolls down.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    // Rows left below the last visible one when the next page is asked for.
    private static final int VISIBLE_THRESHOLD = 5;
    // Pixels to scroll in one direction before onHide or onShow is called.
    private static final int HIDE_THRESHOLD = 20;
    private static final int STARTING_PAGE = 1;

    private final LinearLayoutManager mLayoutManager;
    private int currentPage = STARTING_PAGE;
    private int previousTotalItemCount = 0;
    // True from a load-more call until the list grows; an empty list waits for its first page.
    private boolean loading = true;

    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

        // A shorter list means it was cleared or reloaded, so paging starts over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMoreData(currentPage, totalItemCount);
        }

        if (dy != 0) {
            onMoved(dy);
        }
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    /**
     * The next page is wanted; page counts from 2 for the first call after the initial page.
     */
    public abstract void onLoadMoreData(int page, int totalItemsCount);

    /**
     * Vertical pixels scrolled in one step, positive when scrolling down.
     */
    public abstract void onMoved(int distance);

    /**
     * The list has scrolled up far enough to show hidden views again.
     */
    public abstract void onShow();

    /**
     * The list has scrolled down far enough to hide views.
     */
    public abstract void onHide();
}

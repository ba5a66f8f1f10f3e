/*
 * Callback for paged loading, with item and footer view-type constants.
 */
package com.app.montessori.callBacks;

public interface LoadApiMore {
    int TYPE_ITEM = 1;
    int TYPE_FOOTER = 100;
    void onLoadMore(int limit);
    Object getHeader();
}

/*
 * Draws a row of equal short lines, one per page of a bound ViewPager, with the current page's
 * line in the accent colour, and keeps that highlight in step with the pager. setViewPager
 * registers this view as the pager's page-change listener and takes the pager's current item as
 * the starting page. onPageSelected then moves the highlight and redraws. Every pager callback is
 * also passed on to the optional mListener. onMeasure asks for the row's width plus padding and
 * one stroke of height, and onDraw centres the same row in the padded area. The page count is read
 * from the pager's adapter on each pass, so notifyDataSetChanged only needs to measure and draw
 * again.
 */
package com.app.montessori.customClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.app.montessori.R;

/**
 * Draws one short line per page of the bound ViewPager, centred as a row in the view, the current
 * page's line in the accent colour.
 */
public class LinePageIndicator extends View implements PageIndicator {

    /**
     * Null until setViewPager is called; getCount then gives 0, so nothing is drawn.
     * setCurrentItem needs this set first.
     */
    private ViewPager mViewPager;
    /**
     * May stay null; when set, it gets each pager callback after this view has handled it.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Compared with each line's index in onDraw, so a value outside 0 to count - 1 highlights no
     * line.
     */
    private int mCurrentPage;

    // Sizes in pixels.
    private final float mLineWidth;
    private final float mGapWidth;
    private final float mStrokeWidth;

    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels: at density 2 a line is 24 px long, a gap 8 px and the stroke 6
        // px.
        mLineWidth = 12 * density;
        mGapWidth = 4 * density;
        mStrokeWidth = 3 * density;
        mPaintSelected.setStrokeWidth(mStrokeWidth);
        mPaintSelected.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mPaintUnselected.setStrokeWidth(mStrokeWidth);
        mPaintUnselected.setColor(ContextCompat.getColor(context, R.color.gray));
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // The row is centred: three pages take 3 lines and 2 gaps.
        float rowWidth = count * mLineWidth + (count - 1) * mGapWidth;
        // For three pages at density 1, rowWidth is 3 * 12 + 2 * 4 = 44. In a 100 px wide view
        // without padding, left is 28, so the lines start at 28, 44 and 60. A row wider than the
        // padded area gives a left below the padding, and the row overflows equally on both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        // The stroke is centred on y, so half of it lies above the padded area's middle and half
        // below.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < count; i++) {
            float start = left + i * (mLineWidth + mGapWidth);
            canvas.drawLine(start, y, start + mLineWidth, y, i == mCurrentPage ? mPaintSelected : mPaintUnselected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int wanted = getPaddingLeft() + getPaddingRight()
                + (int) Math.ceil(count * mLineWidth + Math.max(count - 1, 0) * mGapWidth);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(mStrokeWidth);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding again (each data load does) must not leave this registered twice.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        // The page count, and so the wanted width, may differ for the new pager, hence a new
        // measure as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Also setting mCurrentPage here updates the highlight even when the pager reports no
        // selection, as when item is already current.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Nothing is cached, so measuring and drawing again picks up the adapter's new count.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection changes the highlight; scroll offsets are just forwarded, so lines do not
        // move while swiping.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}

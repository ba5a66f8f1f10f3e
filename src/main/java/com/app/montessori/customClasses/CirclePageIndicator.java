package com.app.montessori.customClasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.app.montessori.R;

/**
 * Draws one circle per page of the bound ViewPager, the current page's circle with the selected
 * look. The width is shared equally between the pages, each circle centred in its share.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    // Radii in pixels; setRadius takes them in dp.
    private float mRadius;
    private float mSelectedRadius;

    // When both bitmaps are set they are drawn instead of the painted circles.
    private Bitmap mSelectedBitmap;
    private Bitmap mUnselectedBitmap;

    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mRect = new RectF();

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSelectedRadius = 3 * density;
        mPaintSelected.setStyle(Paint.Style.FILL);
        mPaintSelected.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mPaintUnselected.setStyle(Paint.Style.FILL);
        mPaintUnselected.setColor(ContextCompat.getColor(context, R.color.gray));
    }

    /**
     * Radius of the other pages' circles and of the current page's circle, both in dp. For
     * example (1.8f, 3.0f) at density 2.0 gives 3.6 px and 6 px.
     */
    public void setRadius(float radius, float selectedRadius) {
        float density = getResources().getDisplayMetrics().density;
        mRadius = radius * density;
        mSelectedRadius = selectedRadius * density;
        requestLayout();
        invalidate();
    }

    /**
     * Bitmaps for the current page and the other pages, each scaled to its circle's diameter.
     */
    public void setBitmapLines(Bitmap selected, Bitmap unselected) {
        mSelectedBitmap = selected;
        mUnselectedBitmap = unselected;
        invalidate();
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
        float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        boolean useBitmaps = mSelectedBitmap != null && mUnselectedBitmap != null;

        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            boolean selected = i == mCurrentPage;
            float radius = selected ? mSelectedRadius : mRadius;
            if (useBitmaps) {
                mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
                canvas.drawBitmap(selected ? mSelectedBitmap : mUnselectedBitmap, null, mRect, mPaintBitmap);
            } else {
                canvas.drawCircle(cx, cy, radius, selected ? mPaintSelected : mPaintUnselected);
            }
        }
    }

    /**
     * Twenty dp per page across, the larger circle's diameter down, unless the layout fixes them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wanted = getPaddingLeft() + getPaddingRight() + (int) (getCount() * 20 * density + 0.5f);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(2 * Math.max(mRadius, mSelectedRadius)) + 1;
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

package com.app.montessori.customClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.montessori.R;

/**
 * Vertical layout holding a TextView with id expandable_text and a button with id
 * expand_collapse. Long text is cut to a few lines and the button toggles it to full length and
 * back; the button only shows when the text has more lines than the collapsed limit.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    // Lines shown while collapsed.
    private static final int MAX_COLLAPSED_LINES = 4;

    protected TextView mTv;
    protected View mButton;

    // Set by setText; the next measure decides again whether the button is needed.
    private boolean mRelayout;
    private boolean mCollapsed = true;
    // What setButtonVisibility asked for; applies whenever the text is long enough to need it.
    private int mButtonVisibility = View.VISIBLE;

    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTv = (TextView) findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        toggle();
    }

    /**
     * Replaces the text and keeps the expanded or collapsed state. Visibility is left to the
     * caller, who hides the view for empty text.
     */
    public void setText(CharSequence text) {
        mRelayout = true;
        mTv.setText(text);
        requestLayout();
    }

    /**
     * Visibility of the toggle button while the text is long enough to need one; short text keeps
     * it gone.
     */
    public void setButtonVisibility(int visibility) {
        mButtonVisibility = visibility;
        if (mButton.getVisibility() != View.GONE) {
            mButton.setVisibility(visibility);
        }
    }

    /**
     * Switches between collapsed and full text and tells the listener the new state.
     */
    public void toggle() {
        mCollapsed = !mCollapsed;
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        requestLayout();
        if (mListener != null) {
            mListener.onExpandStateChanged(mTv, !mCollapsed);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * After a setText, the text is measured at full length first: up to MAX_COLLAPSED_LINES lines
     * it shows whole with no button; beyond that it is cut while collapsed and the button shows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;

        mButton.setVisibility(View.GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setVisibility(mButtonVisibility);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnExpandStateChangeListener {
        /**
         * Called after a toggle, with the text view and whether it now shows the full text.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}

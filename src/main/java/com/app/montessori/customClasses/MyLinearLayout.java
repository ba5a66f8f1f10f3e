package com.app.montessori.customClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that a page transformer shrinks or grows around its centre, for the carousel of
 * children on the logged-in landing page.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the vertical and the horizontal scale together, both about the centre. For example
     * (1, 0.45) keeps the full height and draws the layout at 45% of its width.
     */
    public void setScaleBoth(float vertical, float horizontal) {
        setScaleY(vertical);
        setScaleX(horizontal);
    }
}

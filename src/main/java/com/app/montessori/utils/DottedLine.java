package com.app.montessori.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.app.montessori.R;

/**
 * A row of round dots along the view's longer side, each as wide as the shorter side, with one
 * dot's width between them. A tall, narrow view gives a vertical dotted line.
 */
public class DottedLine extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedLine(Context context) {
        this(context, null);
    }

    public DottedLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.gray));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        boolean vertical = height >= width;
        float diameter = vertical ? width : height;
        if (diameter <= 0) {
            return;
        }
        float radius = diameter / 2f;
        float length = vertical ? height : width;
        // Dots start at the top (or left) edge and stop before running past the far edge.
        for (float along = radius; along + radius <= length; along += 2 * diameter) {
            if (vertical) {
                canvas.drawCircle(getPaddingLeft() + radius, getPaddingTop() + along, radius, mPaint);
            } else {
                canvas.drawCircle(getPaddingLeft() + along, getPaddingTop() + radius, radius, mPaint);
            }
        }
    }
}

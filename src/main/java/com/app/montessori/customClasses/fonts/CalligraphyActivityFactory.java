/*
 * Single-method hook that takes a created view with its parent, name, context and attributes, and
 * returns a View.
 */
package com.app.montessori.customClasses.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

interface CalligraphyActivityFactory {
    View onActivityCreateView(View parent, View view, String name, Context context, AttributeSet attrs);
}

package com.app.montessori.customClasses.fonts;

import android.graphics.Typeface;

/**
 * An interface to be implemented by a View that allows this library
 * to set a Typeface on it
 */
public interface HasTypeface {

  /**
   * Set the Typeface on the View.
   */
   void setTypeface(Typeface typeface);
}

/*
 * Connects MainActivity's bound view fields and its socilaClick handler to views found inside a
 * source view, and undoes that on unbind. The constructor looks up each required view by id,
 * failing if one is missing or of the wrong type. It then wires the three social icons to
 * target.socilaClick through debouncing listeners. The icon views are kept so unbind can remove
 * their listeners, and unbind nulls the target's fields and may run only once.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View imgFacebookView;

  private View imgInstagramView;

  private View imgTwitterView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong class, and the message
    // names the field or method that needed it.
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'menuLayout'", LinearLayout.class);
    target.imgParent = Utils.findRequiredViewAsType(source, R.id.imgParent, "field 'imgParent'", ImageView.class);
    target.txtParentName = Utils.findRequiredViewAsType(source, R.id.txtParentName, "field 'txtParentName'", TextView.class);
    target.lyFbSection = Utils.findRequiredViewAsType(source, R.id.lyFbSection, "field 'lyFbSection'", LinearLayout.class);
    target.lyInstagramSection = Utils.findRequiredViewAsType(source, R.id.lyInstagramSection, "field 'lyInstagramSection'", LinearLayout.class);
    target.lytwitterSection = Utils.findRequiredViewAsType(source, R.id.lytwitterSection, "field 'lytwitterSection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgFacebook, "method 'socilaClick'");
    imgFacebookView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts a single web view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socilaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInstagram, "method 'socilaClick'");
    imgInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socilaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTwitter, "method 'socilaClick'");
    imgTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socilaClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuLayout = null;
    target.imgParent = null;
    target.txtParentName = null;
    target.lyFbSection = null;
    target.lyInstagramSection = null;
    target.lytwitterSection = null;

    // Listeners are removed so the icon views no longer reference the activity after unbind.
    imgFacebookView.setOnClickListener(null);
    imgFacebookView = null;
    imgInstagramView.setOnClickListener(null);
    imgInstagramView = null;
    imgTwitterView.setOnClickListener(null);
    imgTwitterView = null;

    this.target = null;
  }
}

/*
 * Butter Knife view binding for LandingPageActivity. The constructor looks up views in the source
 * hierarchy, assigns them to the activity's fields, and attaches debounced click listeners, and
 * unbind undoes all of this. Required views make binding throw if they are absent. The eight card
 * and social-icon views are optional, bound only when found, and each sends its clicks to
 * OnTapCLick along with the tapped view. The class keeps its own reference to every view that got
 * a listener so unbind can remove those listeners. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.CirclePageIndicator;

public class LandingPageActivity_ViewBinding<T extends LandingPageActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeat call is
   * detected.
   */
  protected T target;

  /**
   * Always set, because btnLogin is required, so unbind clears it without a null check.
   */
  private View btnLoginView;

  /**
   * This field and the optional-view fields below stay null when the matching id is absent from
   * the layout.
   */
  private View cardViewAboutUsView;

  private View cardViewProgramsView;

  private View cardViewMultiLocationView;

  private View cardViewUpcomingEventsView;

  private View linearContactClickView;

  private View imgFacebookView;

  private View imgInstagramView;

  private View imgTwitterView;

  @UiThread
  public LandingPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Finds the view by id and casts it to the given class. The string names the field in the
    // error thrown when the view is missing or has the wrong type.
    target.relativeHeaderContainer = Utils.findRequiredViewAsType(source, R.id.relativeHeaderContainer, "field 'relativeHeaderContainer'", RelativeLayout.class);
    View view;
    // btnLogin is required, so binding fails if it is missing. The same view backs both the field
    // and the btnLogin() handler, and it is kept in btnLoginView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Bound as a plain View, so no type cast is checked.
    target.status_bar_gradient = Utils.findRequiredView(source, R.id.status_bar_gradient, "field 'status_bar_gradient'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.tab_appbar, "field 'appBar'", AppBarLayout.class);
    target.viewToolbar = Utils.findRequiredView(source, R.id.viewToolbar, "field 'viewToolbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.headerTitle2 = Utils.findRequiredViewAsType(source, R.id.headerTitle2, "field 'headerTitle2'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progreslayout, "field 'progressbarview'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainLayout'", RelativeLayout.class);
    target.lyFbSection = Utils.findRequiredViewAsType(source, R.id.lyFbSection, "field 'lyFbSection'", LinearLayout.class);
    target.lyInstagramSection = Utils.findRequiredViewAsType(source, R.id.lyInstagramSection, "field 'lyInstagramSection'", LinearLayout.class);
    target.lytwitterSection = Utils.findRequiredViewAsType(source, R.id.lytwitterSection, "field 'lytwitterSection'", LinearLayout.class);
    target.mainLayoutView = Utils.findRequiredViewAsType(source, R.id.mainLayoutView, "field 'mainLayoutView'", LinearLayout.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // Optional views use plain findViewById, so a layout without this id simply skips the listener
    // instead of failing.
    view = source.findViewById(R.id.cardViewAboutUs);
    if (view != null) {
      cardViewAboutUsView = view;
      // The debouncing listener suppresses a second click that arrives right after the first, so a
      // rapid double tap calls the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eight optional views share OnTapCLick and pass it the clicked view p0, so the
          // handler must tell them apart from that view, for example by its id.
          target.OnTapCLick(p0);
        }
      });
    }
    view = source.findViewById(R.id.cardViewPrograms);
    if (view != null) {
      cardViewProgramsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnTapCLick(p0);
        }
      });
    }
    view = source.findViewById(R.id.cardViewMultiLocation);
    if (view != null) {
      cardViewMultiLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnTapCLick(p0);
        }
      });
    }
    view = source.findViewById(R.id.cardViewUpcomingEvents);
    if (view != null) {
      cardViewUpcomingEventsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnTapCLick(p0);
        }
      });
    }
    view = source.findViewById(R.id.linearContactClick);
    if (view != null) {
      linearContactClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnTapCLick(p0);
        }
      });
    }
    view = source.findViewById(R.id.imgFacebook);
    if (view != null) {
      imgFacebookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnTapCLick(p0);
        }
      });
    }
    view = source.findViewById(R.id.imgInstagram);
    if (view != null) {
      imgInstagramView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnTapCLick(p0);
        }
      });
    }
    view = source.findViewById(R.id.imgTwitter);
    if (view != null) {
      imgTwitterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnTapCLick(p0);
        }
      });
    }
  }

  /**
   * Clears everything the constructor set up: first the activity's view fields, then the listeners
   * recorded here, and finally target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.relativeHeaderContainer = null;
    target.btnLogin = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.status_bar_gradient = null;
    target.appBar = null;
    target.viewToolbar = null;
    target.toolbar = null;
    target.headerTitle = null;
    target.toolbar2 = null;
    target.headerTitle2 = null;
    target.indicator = null;
    target.progressbarview = null;
    target.mainLayout = null;
    target.lyFbSection = null;
    target.lyInstagramSection = null;
    target.lytwitterSection = null;
    target.mainLayoutView = null;
    target.swipe_container = null;
    target.imgLogo = null;

    // No null check is needed, because binding would already have thrown if btnLogin were missing.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    // Optional views were recorded only if found, so each one is checked before its listener is
    // removed.
    if (cardViewAboutUsView != null) {
      cardViewAboutUsView.setOnClickListener(null);
      cardViewAboutUsView = null;
    }
    if (cardViewProgramsView != null) {
      cardViewProgramsView.setOnClickListener(null);
      cardViewProgramsView = null;
    }
    if (cardViewMultiLocationView != null) {
      cardViewMultiLocationView.setOnClickListener(null);
      cardViewMultiLocationView = null;
    }
    if (cardViewUpcomingEventsView != null) {
      cardViewUpcomingEventsView.setOnClickListener(null);
      cardViewUpcomingEventsView = null;
    }
    if (linearContactClickView != null) {
      linearContactClickView.setOnClickListener(null);
      linearContactClickView = null;
    }
    if (imgFacebookView != null) {
      imgFacebookView.setOnClickListener(null);
      imgFacebookView = null;
    }
    if (imgInstagramView != null) {
      imgInstagramView.setOnClickListener(null);
      imgInstagramView = null;
    }
    if (imgTwitterView != null) {
      imgTwitterView.setOnClickListener(null);
      imgTwitterView = null;
    }

    // Cleared last so the null check at the start of unbind rejects any later call.
    this.target = null;
  }
}

/*
 * Connects each view field of an EventsDetailFragment to its view in the inflated layout, and
 * disconnects them again. The constructor looks up each id with findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type, naming the field in the message. unbind
 * nulls every field and the stored target, so the fragment no longer holds the views. A second
 * unbind throws because target is already null.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.FlowLayout;

public class EventsDetailFragment_ViewBinding<T extends EventsDetailFragment> implements Unbinder {
    /**
     * Held from construction until unbind. It doubles as the flag that tells unbind whether it has
     * already run.
     */
    protected T target;

    @UiThread
    public EventsDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.imvPic = Utils.findRequiredViewAsType(source, R.id.imvPic, "field 'imvPic'", ImageView.class);
        target.tvStartDay = Utils.findRequiredViewAsType(source, R.id.tvStartDay, "field 'tvStartDay'", TextView.class);
        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", TextView.class);
        target.tvEventTotlaDays = Utils.findRequiredViewAsType(source, R.id.tvEventTotlaDays, "field 'tvEventTotlaDays'", TextView.class);
        target.tvEventTiming = Utils.findRequiredViewAsType(source, R.id.tvEventTiming, "field 'tvEventTiming'", TextView.class);
        target.lytvEventTiming = Utils.findRequiredViewAsType(source, R.id.lytvEventTiming, "field 'lytvEventTiming'", LinearLayout.class);
        target.tvEventLocation = Utils.findRequiredViewAsType(source, R.id.tvEventLocation, "field 'tvEventLocation'", TextView.class);
        target.tvEventDescription = Utils.findRequiredViewAsType(source, R.id.tvEventDescription, "field 'tvEventDescription'", TextView.class);
        target.tvRecurringEventyData = Utils.findRequiredViewAsType(source, R.id.tvRecurringEventyData, "field 'tvRecurringEventyData'", TextView.class);
        target.rl_address_location_view = Utils.findRequiredViewAsType(source, R.id.rl_address_location_view, "field 'rl_address_location_view'", RelativeLayout.class);
        target.rl_single_location_address = Utils.findRequiredViewAsType(source, R.id.rl_single_location_address, "field 'rl_single_location_address'", RelativeLayout.class);
        target.lytvDateTiming = Utils.findRequiredViewAsType(source, R.id.lytvDateTiming, "field 'lytvDateTiming'", LinearLayout.class);
        target.flw_location_name = Utils.findRequiredViewAsType(source, R.id.flw_location_name, "field 'flw_location_name'", FlowLayout.class);
        // The two separators only need visibility changes, so they are looked up as plain View
        // with no type check.
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding. A repeat call fails fast instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imvPic = null;
        target.tvStartDay = null;
        target.tvEventTitle = null;
        target.tvEventTotlaDays = null;
        target.tvEventTiming = null;
        target.lytvEventTiming = null;
        target.tvEventLocation = null;
        target.tvEventDescription = null;
        target.tvRecurringEventyData = null;
        target.rl_address_location_view = null;
        target.rl_single_location_address = null;
        target.lytvDateTiming = null;
        target.flw_location_name = null;
        target.view2 = null;
        target.view3 = null;

        // Clearing the target releases the fragment and marks this binding as spent for the check
        // above.
        this.target = null;
    }
}

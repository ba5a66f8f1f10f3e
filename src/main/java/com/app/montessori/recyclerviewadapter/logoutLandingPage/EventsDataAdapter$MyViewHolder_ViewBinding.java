/*
 * Butter Knife binding for the events row holder: the constructor finds the title and start-date
 * TextViews in the row view and stores them in the holder's fields, and unbind clears them again.
 */
package com.app.montessori.recyclerviewadapter.logoutLandingPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class EventsDataAdapter$MyViewHolder_ViewBinding<T extends EventsDataAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public EventsDataAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // These lookups are required, so a missing id or a view of another type raises an error
        // that names the field instead of leaving it null.
        target.upcomingEventsTitle = Utils.findRequiredViewAsType(source, R.id.upcomingEventsTitle, "field 'upcomingEventsTitle'", TextView.class);
        target.eventStartDate = Utils.findRequiredViewAsType(source, R.id.eventStartDate, "field 'eventStartDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target after the first unbind makes any second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.upcomingEventsTitle = null;
        target.eventStartDate = null;

        this.target = null;
    }
}

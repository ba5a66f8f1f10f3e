/*
 * Butter Knife binding for the programs row holder: the constructor fills five holder fields from
 * the row view, and unbind nulls them and drops the target, so a second call throws.
 */
package com.app.montessori.recyclerviewadapter.logoutLandingPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ShapedImageView;

public class ProgramsDataAdapter$MyViewHolder_ViewBinding<T extends ProgramsDataAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProgramsDataAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // These are optional lookups, so a field stays null when its id is absent from the layout
        // instead of failing, and any code that uses these fields has to allow for null.
        target.programTitle = Utils.findOptionalViewAsType(source, R.id.programTitle, "field 'programTitle'", TextView.class);
        target.programsEventDate = Utils.findOptionalViewAsType(source, R.id.programsEventDate, "field 'programsEventDate'", TextView.class);
        // The holder field programBg comes from the id shapedImageview, and viewBg is also typed
        // as ShapedImageView.
        target.programBg = Utils.findOptionalViewAsType(source, R.id.shapedImageview, "field 'programBg'", ShapedImageView.class);
        target.viewBg = Utils.findOptionalViewAsType(source, R.id.viewBg, "field 'viewBg'", ShapedImageView.class);
        target.relProgramCards = Utils.findOptionalViewAsType(source, R.id.relProgramCards, "field 'relProgramCards'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.programTitle = null;
        target.programsEventDate = null;
        target.programBg = null;
        target.viewBg = null;
        target.relProgramCards = null;

        this.target = null;
    }
}

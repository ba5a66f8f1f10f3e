package com.app.montessori.dialgs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.app.montessori.R;

/**
 * Progress spinner shown over the screen while a request runs. It cannot be cancelled by the user;
 * the caller dismisses it when the reply comes.
 */
public class ProgressShow extends Dialog {

    public ProgressShow(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        // Only the spinner is visible; the window itself is transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    /**
     * Same as show(); the manager and tag are not used, as this is a plain dialog.
     */
    public void show(FragmentManager manager, String tag) {
        show();
    }
}

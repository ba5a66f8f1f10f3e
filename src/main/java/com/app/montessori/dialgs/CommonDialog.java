/*
 * Shows a full-screen dialog with a title, a message, optional sub-text, up to two buttons and an
 * optional close icon. All layout work happens in the constructor: the view is set, the fields are
 * bound, and then each optional part is shown only when its text or listener is non-null. Back
 * presses are swallowed, so the dialog closes only through dismiss calls from listeners or the
 * caller.
 */
package com.app.montessori.dialgs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;

public class CommonDialog extends Dialog {

    Context context;
    String title;
    String message;
    String othermessage;
    String positivetitle;
    String negativetitle;
    int imageicon;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.btn_positive)
    TextView btn_positive;
    @BindView(R.id.tv_subText)
    TextView tv_subText;
    @BindView(R.id.btn_negative)
    Button btn_negative;
    @BindView(R.id.acc_sign_out_close)
    ImageView acc_sign_out_close;

    public CommonDialog(Context context, String title, String message, String othermessage, String positivetitle,
                        String negativetitle, View.OnClickListener positiveListener, View.OnClickListener negativeListener, View.OnClickListener closeIconListener) {
        super(context, android.R.style.Theme_Material_Wallpaper_NoTitleBar);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positivetitle = positivetitle;
        this.negativetitle = negativetitle;
        this.othermessage = othermessage;
        setContentView(R.layout.common_dialog);
        // Binding must follow setContentView and come before every setText below, since the bound
        // fields are null until then.
        ButterKnife.bind(this);

        tv_title.setText(title);
        tv_message.setText(message);

        if (positivetitle != null) {
            btn_positive.setText(positivetitle);
            btn_positive.setOnClickListener(positiveListener);
            btn_positive.setVisibility(View.VISIBLE);
        } else {
            btn_positive.setVisibility(View.GONE);
        }

        if (othermessage != null) {
            tv_subText.setText(othermessage);
            tv_subText.setVisibility(View.VISIBLE);
        } else {
            tv_subText.setVisibility(View.GONE);
        }


        if (negativetitle != null) {
            btn_negative.setText(negativetitle);
            btn_negative.setOnClickListener(negativeListener);
            btn_negative.setVisibility(View.VISIBLE);
        } else {
            btn_negative.setVisibility(View.GONE);
        }

        if (closeIconListener != null) {
            acc_sign_out_close.setVisibility(View.VISIBLE);
            // This replaces the listener set during binding that calls signOutClose. With a
            // non-null closeIconListener the icon no longer dismisses by itself, so the supplied
            // listener must call dismiss if closing is wanted.
            acc_sign_out_close.setOnClickListener(closeIconListener);
        } else {
            acc_sign_out_close.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.acc_sign_out_close)
    public void signOutClose(){
        dismiss();
    }

    @Override
    public void onBackPressed() {

    }
}

/*
 * Shows the reset-password layout; its submit button only closes the screen with finish(), reading
 * and sending no input.
 */
package com.app.montessori.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;

public class ResetPasswordActivity extends ParentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnSubmit)
    public void btnLogin() {
        finish();
    }
}

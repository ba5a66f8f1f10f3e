/*
 * Shows the OTP verification layout and starts ResetPasswordActivity when the submit button is
 * pressed.
 */
package com.app.montessori.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;

public class VeriofyOtpActivity extends ParentActivity {



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        ButterKnife.bind(this);
    }

    /**
     * Bound by ButterKnife.bind in onCreate. It opens the next screen without reading anything
     * from this layout.
     */
    @OnClick(R.id.btnSubmit)
    public void btnLogin() {
        Intent intent = new Intent(VeriofyOtpActivity.this,ResetPasswordActivity.class);
        startActivity(intent);
    }
}

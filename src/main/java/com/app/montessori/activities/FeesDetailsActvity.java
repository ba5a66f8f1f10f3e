/*
 * Shows the fee breakdown for one month of a child. onCreate reads a FeesList record from the
 * "data" extra and a child name from "childName". It then binds the views and sets up the toolbar.
 * Finally setValues fills in the month, the payment status and the amounts.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.feesListData.FeesList;
import com.app.montessori.utils.Util;

public class FeesDetailsActvity extends ParentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.tvMonthName)
    TextView tvMonthName;
    @BindView(R.id.tvChildName)
    TextView tvChildName;
    @BindView(R.id.tvPaidDate)
    TextView tvPaidDate;
    @BindView(R.id.tvTutionFees)
    TextView tvTutionFees;
    @BindView(R.id.tvFoodFees)
    TextView tvFoodFees;
    @BindView(R.id.tvOtherCharges)
    TextView tvOtherCharges;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    FeesList feesList;
    String childName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeddetails);
        // setValues reads this record without a null check, so the "data" extra is required.
        feesList = (FeesList) getIntent().getSerializableExtra("data");
        childName = getIntent().getStringExtra("childName");

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText(getString(R.string.header_feesdetails));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setValues();

    }

    public void setValues() {
        tvChildName.setText(childName);
        // The heading joins the month name and the year, both taken from the record's month date.
        tvMonthName.setText(Util.getMonthName(feesList.getMonthDate()) + " " + Util.getYear(feesList.getMonthDate()));
        // Unpaid records show "Not Paid" in red. Paid ones show, in green, a "Paid On" line built
        // from the suffixed day, the short month name and the year of the same month date.
        if (!feesList.getIsPaid()) {
            tvPaidDate.setText("Not Paid");
            tvPaidDate.setTextColor(Color.parseColor(getString(R.color.red)));
        } else {
            tvPaidDate.setText("Paid On " + Util.getPostFixDayFormat(Util.getDay(feesList.getMonthDate())) + " " + Util.getMonthShortName(feesList.getMonthDate()) + ", " + Util.getYear(feesList.getMonthDate()));
            tvPaidDate.setTextColor(Color.parseColor(getString(R.color.green)));

        }

        // The three fixed rows add up to 400 (200 + 150 + 50), and that amount is subtracted here
        // so the rows sum to the total: a balance of 1000.0 shows 600.0 here and 1000.0 as the
        // total.
        tvTutionFees.setText(String.valueOf(feesList.getBalaceamount() - 400.0));
        tvFoodFees.setText("200");
        tvOtherCharges.setText("150");
        tvTax.setText("50");
        tvTotal.setText(String.valueOf(feesList.getBalaceamount()));
    }
}

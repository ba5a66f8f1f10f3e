/*
 * Shows one child's tuition fee: the amount, the amount after the due date, the due date, the last
 * update and the payment status, fetched with GET "tuitionfees/{childId}". newInstance stores the
 * child position and id in the fragment arguments. onViewCreated reads them and calls CallAPI, and
 * reLodFragmentChildData switches to another child and reloads. parseData decides which pay button
 * shows and whether it is active, from a flag in the cached menu JSON and from the fee's due and
 * transaction status. The pay buttons open PaymentWebViewActivity for a result: RESULT_OK reloads
 * the fee, and RESULT_CANCELED shows a failure panel.
 */
package com.app.montessori.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.activities.ContactActivity;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.PaymentWebViewActivity;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.models.events.Event;
import com.app.montessori.models.feesListData.FeesDataList;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.Gson;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FeesViewFragment extends BaseFragment {
    @BindView(R.id.mainlayout)
    ScrollView mainlayout;
    @BindView(R.id.btn_amt_pay_now)
    Button btn_amt_pay_now;
    public static List<Event> list = new ArrayList<>();

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    MainActivity mainActivity;
    @BindView(R.id.btn_amtafterdue_pay_now)
    Button btn_amtafterdue_pay_now;
    @BindView(R.id.txt_payment_status)
    TextView txt_payment_status;
    @BindView(R.id.txt_payment_msg)
    TextView txt_payment_msg;
    @BindView(R.id.rl_payment_sccessfull_mainlayout)
    RelativeLayout rl_payment_sccessfull_mainlayout;
    @BindView(R.id.imgSuccessful)
    ImageView imgSuccessful;
    APIResponce getAPIResponce;
    HashMap<String, Object> body = new HashMap<>();
    StickyRecyclerHeadersDecoration headersDecor;
    /**
     * childPostion and childId come from the arguments and are replaced by reLodFragmentChildData;
     * childId is the value used in every request and in the payment path.
     */
    int childPostion = 0;
    Context context;
    int childId = 0;
    /**
     * Request code for the payment screen, matched again in onActivityResult.
     */
    int RESULT_CODE = 100;
    @BindView(R.id.txtAmountToBePaid)
    TextView txtAmountToBePaid;
    @BindView(R.id.txtAmountAfterDueDate)
    TextView txtAmountAfterDueDate;
    @BindView(R.id.txtDueDate)
    TextView txtDueDate;
    @BindView(R.id.txtUpdateDate)
    TextView txtUpdateDate;
    /**
     * getParentView is the inflated root that error screens are built over.
     */
    View error_view, getParentView;

    @OnClick(R.id.btn_contact_us)
    public void CallContactActivity() {
        // Opens the contact screen; bound to btn_contact_us by ButterKnife.
        Intent contactIntent = new Intent(getContext(), ContactActivity.class);
        startActivity(contactIntent);
    }

    /**
     * The payment page's address carries the session token, so it is shown in-app, never handed
     * to an outside browser that would keep it in its history.
     */
    @OnClick({R.id.btn_amtafterdue_pay_now, R.id.btn_amt_pay_now})
    public void callPaynow() {
        Intent intent = new Intent(getContext(), PaymentWebViewActivity.class);
        // Path is the base URL plus the fee payment path formatted with childId, then a JWT query
        // parameter holding the token without its "JWT " prefix; for example a stored token "JWT
        // abc" gives "?JWT=abc".
        intent.putExtra("path", String.format(Urls.baseUrl + Urls.tutionFeesPayment, childId) + "?JWT=" + Session.getStringPref(getContext(), "token").replace("JWT ", ""));
        startActivityForResult(intent, RESULT_CODE);
    }

    /**
     * Set again on the pay buttons for a fee still to pay, after a paid fee took their listeners.
     */
    View.OnClickListener payNowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callPaynow();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the payment screen's result, identified by RESULT_CODE.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE) {
            // After a completed payment the fee is fetched again so the status panel reflects it.
            if (resultCode == Activity.RESULT_OK) {
                CallAPI(childId);
            }
            // A cancelled payment shows the panel as a failure with red text; the fee data is not
            // reloaded.
            if (resultCode == Activity.RESULT_CANCELED) {
                rl_payment_sccessfull_mainlayout.setVisibility(View.VISIBLE);
                imgSuccessful.setImageDrawable(getResources().getDrawable(R.drawable.pymtfailedcross));
                txt_payment_status.setText("Your Payment Failed");
                txt_payment_status.setTextColor(getResources().getColor(R.color.red));
                txt_payment_msg.setText("Please try again");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Application context, kept in a field.
        context = getActivity().getApplication();
        View view = inflater.inflate(R.layout.fragment_fees_view, container, false);
        getParentView = view;
        return view;
    }

    /**
     * Puts position and id into arguments, which the framework keeps when it recreates the
     * fragment.
     */
    static FeesViewFragment newInstance(int position, int childId) {
        FeesViewFragment listFragment = new FeesViewFragment();
        Bundle args = new Bundle();
        args.putInt("childPostion", position);
        args.putInt("childId", childId);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Both values default to 0 when the argument is missing.
        childPostion = getArguments().getInt("childPostion", 0);
        childId = getArguments().getInt("childId", 0);
        mainActivity = (MainActivity) getActivity();
        CallAPI(childId);
    }

    public void CallAPI(int ChildID) {
        // Content stays hidden behind the progress bar until the reply arrives.
        progressbarview.setVisibility(View.VISIBLE);
        mainlayout.setVisibility(View.GONE);
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // GET with the empty body map; for childId 42 the path is "tuitionfees/42".
        getAPIResponce = new APIResponce(mainActivity, Session.getStringPref(mainActivity, "token"), String.format("tuitionfees/%d", ChildID), "getFeesByChild", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int Code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // The reply can arrive after the fragment is detached, when its views, getString
                // and the activity are unusable, so it is then ignored.
                if (isAdded()) {
                    progressbarview.setVisibility(View.GONE);
                    mainlayout.setVisibility(View.VISIBLE);
                    if (Code == SUCCESS) {
                        try {
                            // An empty "data" object hides both pay buttons and the status panel;
                            // the amount and date texts keep whatever they showed before.
                            if (jsonObject.getJSONObject("data").length() > 0) {
                                // Gson parses the whole reply into FeesDataList, not only its
                                // "data" part.
                                FeesDataList dataList = Util.gson().fromJson(jsonObject.toString(), FeesDataList.class);
                                if (dataList != null && dataList.getData() != null) {
                                    if (error_view != null) {
                                        error_view.setVisibility(View.GONE);
                                    }
                                    parseData(dataList);
                                }
                            } else {
                                mainlayout.setVisibility(View.VISIBLE);
                                rl_payment_sccessfull_mainlayout.setVisibility(View.GONE);
                                btn_amt_pay_now.setVisibility(View.GONE);
                                btn_amtafterdue_pay_now.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (Code == SESSIONEXPIRE) {
                        mainActivity.sessionExpireAction();
                    } else if (Code == NOINTERNETCONNECTION) {
                        callNoInternet();
                    } else
                        callNoData(getString(R.string.commonerror));
                }
            }
        }, GET);
    }

    /**
     * The pay buttons appear only when the menu data stored under "MENUSCREENDATA" enables tuition
     * payment. Then an amount still due shows the after-due-date button and hides the regular one,
     * and no amount due shows the regular button.
     */
    public void parseData(FeesDataList dataList) {
        MenuList navScreenData = new Gson().fromJson(Session.getStringPref(mainActivity, "MENUSCREENDATA"), MenuList.class);
        if (!navScreenData.getData().is_tuition_fees_pay_now_button_enabled()) {
            btn_amt_pay_now.setVisibility(View.GONE);
            btn_amtafterdue_pay_now.setVisibility(View.GONE);
            rl_payment_sccessfull_mainlayout.setVisibility(View.GONE);
        } else {
            if (dataList.getData().is_amount_due()) {
                btn_amtafterdue_pay_now.setVisibility(View.VISIBLE);
                btn_amt_pay_now.setVisibility(View.GONE);
                rl_payment_sccessfull_mainlayout.setVisibility(View.GONE);
            } else {
                btn_amtafterdue_pay_now.setVisibility(View.GONE);
                btn_amt_pay_now.setVisibility(View.VISIBLE);
                rl_payment_sccessfull_mainlayout.setVisibility(View.GONE);
            }

            // A successful transaction (matched ignoring case, with null read as "") shows the
            // received panel, greys both buttons and removes their listeners; any other status
            // restores the accent colour and payNowListener.
            if (Util.setHandleStringException(dataList.getData().getTransaction_status(), "").equalsIgnoreCase("success")) {
                rl_payment_sccessfull_mainlayout.setVisibility(View.VISIBLE);
                String time = dataList.getData().getTransaction_time();

                // The received amount follows the button choice: the after-due amount when an
                // amount is due, otherwise the regular amount, with "0" when the value is missing,
                // for example "Received $0".
                if (dataList.getData().is_amount_due()) {
                    txt_payment_status.setText("Received " + "$" + Util.setHandleStringException(dataList.getData().getAmount_after_due_date(), "0"));
                } else {
                    txt_payment_status.setText("Received " + "$" + Util.setHandleStringException(dataList.getData().getAmount(), "0"));
                }
                // Builds text like " on <month> <day>, <year> at <time>" from the transaction
                // time; with no time the previous message stays.
                if (time != null && time.length() > 0) {
                    txt_payment_msg.setText(" on " + Util.getMonthNamewithoutTimeZone(time) + " " + Util.getWithoutTimeZoneDay(time) + ", " + Util.getYearwithoutTimeZone(time) + " at " + Util.getTime(time));
                }
                btn_amt_pay_now.setBackgroundResource(R.drawable.rounded_button_off_color);
                btn_amtafterdue_pay_now.setBackgroundResource(R.drawable.rounded_button_off_color);
                btn_amtafterdue_pay_now.setOnClickListener(null);
                btn_amt_pay_now.setOnClickListener(null);
            } else {
                btn_amt_pay_now.setBackgroundResource(R.color.colorAccent);
                btn_amtafterdue_pay_now.setBackgroundResource(R.color.colorAccent);
                btn_amtafterdue_pay_now.setOnClickListener(payNowListener);
                btn_amt_pay_now.setOnClickListener(payNowListener);
            }
        }

        // The amount fields are filled whether or not payment is enabled, using "0" for missing
        // values.
        txtAmountToBePaid.setText("$" + Util.setHandleStringException(dataList.getData().getAmount(), "0"));
        txtAmountAfterDueDate.setText("$" + Util.setHandleStringException(dataList.getData().getAmount_after_due_date(), "0"));
        // Formatted as "<month> <day>, <year>" only when a date is present; otherwise the old text
        // remains.
        String dueDate = Util.setHandleStringException(dataList.getData().getDue_date(), "");
        if (dueDate != null && dueDate.length() > 0) {
            txtDueDate.setText(Util.getMonthNamewithoutTimeZone(dueDate) + " " + Util.getWithoutTimeZoneDay(dueDate) + ", " + Util.getYearwithoutTimeZone(dueDate));
        }

        // The update date is formatted the same way as the due date.
        String updateDate = Util.setHandleStringException(dataList.getData().getUpdated_at(), "");
        if (updateDate != null && updateDate.length() > 0) {
            txtUpdateDate.setText(Util.getMonthNamewithoutTimeZone(updateDate) + " " + Util.getWithoutTimeZoneDay(updateDate) + ", " + Util.getYearwithoutTimeZone(updateDate));
        }
    }

    public void callNoInternet() {
        // Error screen over this fragment's root whose retry reloads the fee for the current
        // childId.
        error_view = mainActivity.setErrorScreen(getParentView, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI(childId);
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData(String message) {
        // No-data screen showing the given message, with the same retry as callNoInternet.
        error_view = mainActivity.setErrorScreen(getParentView, 0, getString(R.string.noMyFeedsAvailableTitle), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI(childId);
            }
        }, true);
        // Swallows taps so they don't reach the views beneath the error screen
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        error_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void reLodFragmentChildData(HashMap<String, Object> body) {
        childId = (int) body.get("childId");
        childPostion = (int) body.get("childPostion");
        CallAPI(childId);
    }
}

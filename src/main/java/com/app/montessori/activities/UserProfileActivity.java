/*
 * Shows the signed-in parent's profile: it loads the profile from the server, then fills in the
 * photo, name, email, address, a list of contact rows and a swipeable pager of the parent's
 * children. onCreate sets up the toolbar and pull-to-refresh, then calls synchData, which is also
 * the retry path for refresh and for both error screens. synchData sends a GET request, and its
 * callback sorts the result by status: on success the parsed data is stored in getProfileData and
 * handed to setParentInfo, and on failure an error screen, a session-expiry action or a no-data
 * screen is shown. setParentInfo rebuilds the contact rows through addView and installs a
 * CustomPagerAdapter whose pages open a child-detail screen. The options menu opens password
 * change or logs out.
 */
package com.app.montessori.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.login.LoginData;
import com.app.montessori.models.profile.ChildBasicInfo;
import com.app.montessori.models.profile.GetProfileData;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller: the profile is fetched on create and again on each refresh or retry, and
 * every fetch rebuilds the visible content from the response.
 */
public class UserProfileActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @BindView(R.id.imgUser)
    ImageView imgUser;

    @BindView(R.id.txtUserFirstName)
    TextView txtUserFirstName;

    @BindView(R.id.txtUserLastName)
    TextView txtUserLastName;

    @BindView(R.id.txtPrimaryEmail)
    TextView txtPrimaryEmail;

    @BindView(R.id.txtSecondaryMail)
    TextView txtSecondaryMail;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.secondaryEmailLayout)
    PercentRelativeLayout secondaryEmailLayout;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    @BindView(R.id.viewSecondaryEmail)
    View viewSecondaryEmail;

    @BindView(R.id.pl_address_section)
    LinearLayout pl_address_section;

    @BindView(R.id.ll_main_phn_number)
    LinearLayout ll_main_phn_number;

    @BindView(R.id.ll_contact_list)
    LinearLayout ll_contact_list;
    /**
     * The error screen returned by the most recent setErrorScreen call; it stays null until the
     * first failure, which is why synchData checks it before hiding it.
     */
    View error_view;
    /**
     * Stays null until the first successful response; synchData reads it to choose between the
     * full-screen spinner (first load) and the pull-to-refresh indicator (later loads).
     */
    GetProfileData getProfileData;
    APIResponce getAPIResponce;
    /**
     * Request body passed to every profile request; nothing here puts entries into it.
     */
    HashMap<String, Object> body = new HashMap<>();

    private CustomPagerAdapter childrensRowAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        // Binding must happen before any annotated field is touched; setSupportActionBar just
        // below already needs the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The colour resource is read as a string and parsed, so it must resolve to a form
        // Color.parseColor accepts, such as "#RRGGBB".
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Pull-to-refresh reruns the same load; synchData switches on the refresh indicator itself
        // once data already exists.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                synchData();

            }
        });

        // Adds a 10dp gap between neighbouring child pages, converted to pixels by Util.dp.
        viewPager.setPageMargin(Util.dp(this, 10));
        Util.setMargins(viewPager, 0, 0, 0, 0);

        synchData();


    }

    /**
     * Starts a profile load and sets the loading UI first; all results arrive in the callback
     * below, which decides what becomes visible again.
     */
    public void synchData() {

        // On the first call nothing is loaded yet, so the spinner shows and the refresh layout is
        // hidden; on later calls the old content keeps its place under the refresh indicator.
        if (getProfileData != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }

        // The main content stays hidden until the callback runs, and the callback shows it again
        // in every branch.
        mainLayout.setVisibility(View.GONE);

        // The stored login JSON under the "USERIONFO" key supplies the account id for the request
        // path; for an account id of 42 the path is "v1.2/parent/profile/42". The stored login
        // must exist, since loginData is used without a check.
        LoginData loginData = Util.gson().fromJson(Session.getStringPref(UserProfileActivity.this, "USERIONFO"), LoginData.class);
        // The saved token goes with the request, and the reply comes back through
        // getCallBackResponce with a status code, a message, a tag and the JSON body.
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), "v1.2/parent/profile/" + loginData.getUserData().getAccount_id(), "getProfile", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int status, String message, String mTag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // The refresh indicator is stopped before branching, so it ends whatever the
                // status.
                swiperefreshlayout.setRefreshing(false);
                mainLayout.setVisibility(View.VISIBLE);
                if (status == SUCCESS) {

                    try {
                        // Only the "data" object is turned into GetProfileData; if it is missing,
                        // the JSONException is caught and printed, and no further view is changed.
                        getProfileData = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), GetProfileData.class);
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        setParentInfo(getProfileData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (status == SESSIONEXPIRE) {
                    sessionExpireAction();

                } else if (status == NOINTERNETCONNECTION) {
                    // 606 signals that there is no network connection
                    swiperefreshlayout.setVisibility(View.GONE);
                    callNoInternet();
                    progressbarview.setVisibility(View.GONE);

                } else {

                    // For other failures the refresh gesture is turned off, so the only way to
                    // retry is the button on the no-data screen.
                    swiperefreshlayout.setVisibility(View.VISIBLE);
                    swiperefreshlayout.setEnabled(false);
                    callNoData();
                    progressbarview.setVisibility(View.GONE);


                }

            }
        }, GET);

    }

    /**
     * Shows the no-internet error screen; its button calls synchData again, which hides this
     * screen before loading.
     */
    public void callNoInternet() {

        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchData();

            }
        }, true);
        error_view.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the empty-state screen with no image (resource 0) and an empty message; its button
     * also retries through synchData.
     */
    public void callNoData() {

        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchData();

            }
        }, true);
        error_view.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the profile views from parsed data; it runs on each successful load, so every list it
     * fills is cleared or replaced first.
     */
    public void setParentInfo(GetProfileData parentData) {
        progressbarview.setVisibility(View.GONE);
        // The image URL is the base URL joined directly to the relative path from the response;
        // the default picture is the fallback.
        setImageWithGlide(this, Urls.baseImageUrl + parentData.getBasicDetails().getImage(), imgUser, R.drawable.default_boy_userpic);
        txtUserFirstName.setText(String.valueOf(parentData.getBasicDetails().getFirst_name()));
        txtUserLastName.setText(String.valueOf(parentData.getBasicDetails().getLast_name()));
        // Old rows are cleared first so that a refresh does not add duplicate contact rows.
        ll_contact_list.removeAllViews();
        for (int i = 0; i < parentData.getContact().size(); i++) {
            addView(parentData.getContact().get(i).getType(), parentData.getContact().get(i).getDetails().getNumber(), parentData.getContact().get(i).getDetails().getExtn(), parentData.getContact().get(i).getDetails().getIsPrimary());
        }


        txtPrimaryEmail.setText(String.valueOf(parentData.getBasicDetails().getEmail()));



        // The whole address block is in a try, so an exception here, such as a null address
        // object, is printed and leaves the address views as they were.
        try {
            // The address is shown only when a zip code is present; otherwise the whole address
            // section is hidden.
            if (parentData.getAddress().getZipCode() != null) {

                txtAddress.setText("");
                // Each part adds its value plus ", " only when it is non-empty, so blank parts
                // leave no extra commas: line1 "A", line2 empty and city "B" give "A, B, " so far.
                txtAddress.append(Util.setHandleStringException(parentData.getAddress().getAddressLine1(), "").length() == 0 ? "" : Util.setHandleStringException(parentData.getAddress().getAddressLine1() + ", ", ""));
                txtAddress.append(Util.setHandleStringException(parentData.getAddress().getAddressLine2(), "").length() == 0 ? "" : Util.setHandleStringException(parentData.getAddress().getAddressLine2() + ", ", ""));
                txtAddress.append(Util.setHandleStringException(parentData.getAddress().getCityName(), "").length() == 0 ? "" : Util.setHandleStringException(parentData.getAddress().getCityName() + ", ", ""));
                txtAddress.append(Util.setHandleStringException(parentData.getAddress().getStateName(), "").length() == 0 ? "" : Util.setHandleStringException(parentData.getAddress().getStateName() + ", ", ""));
                // The zip code is joined to "" to make text before the empty check, whatever its
                // type.
                txtAddress.append(Util.setHandleStringException(parentData.getAddress().getZipCode() + "", "").length() == 0 ? "" : Util.setHandleStringException(parentData.getAddress().getZipCode() + ", ", ""));


                // drop the trailing separator left by the last appended part
                if (txtAddress.getText().toString().trim().endsWith(",")) {
                    // Cuts the final character of the trimmed text: "A, B, " trims to "A, B,"
                    // (length 5), and substring(0, 4) leaves "A, B".
                    txtAddress.setText(txtAddress.getText().toString().substring(0, txtAddress.getText().toString().trim().length() - 1));
                }
            } else {
                pl_address_section.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // With no contacts the whole phone section is hidden, not just the empty list.
        if (parentData.getContact().size() == 0) {
            ll_main_phn_number.setVisibility(View.GONE);
        }

        // The pager gets a new adapter on each successful load, and only when a children list is
        // present.
        if (parentData.getChildrens() != null) {
            childrensRowAdapter = new CustomPagerAdapter(this, getProfileData.getChildrens());
            viewPager.setAdapter(childrensRowAdapter);
        }

    }

    /**
     * Inflates one contact row, sets its type and formatted number, and adds it to the contact
     * list.
     */
    public void addView(String type, String number, String ext, boolean isPrimary) {

        View view = LayoutInflater.from(this).inflate(R.layout.row_contact_type, null);
        TextView txt_contact_value = (TextView) view.findViewById(R.id.txt_contact_value);
        TextView txt_contact_type = (TextView) view.findViewById(R.id.txt_contact_type);
        txt_contact_type.setText(type);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives each row a 15dp bottom margin, converted to pixels.
        float dp = Util.convertDpToPixel(15, this);
        params.setMargins(0, 0, 0, (int) dp);
        view.setLayoutParams(params);
        // An empty or blank extension shows only the number; number "5551234" with ext "12" shows
        // "5551234  ext.12".
        txt_contact_value.setText(ext == null || ext.trim().length() == 0 ? number : number + "  ext." + ext);
        if (isPrimary) {
            // Marks the primary contact after the number, for example "5551234  ext.12
            // (Primary)".
            txt_contact_value.append("  (Primary)");
        }
        ll_contact_list.addView(view);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_profile_option_menu, menu);
        MenuItem item = menu.findItem(R.id.action_menu);
        // The overflow icon is tinted with the profile menu colour before it is shown.
        item.setIcon(Util.setTint(getResources().getDrawable(R.drawable.more), getResources().getColor(R.color.ProfileoptionmenuIconcolor)));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.changePassword) {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.logout) {
            // Logging out runs the same action as an expired session.
            sessionExpireAction();
        }
        // The super call still runs for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one page per child from the children list, and each page opens that child's detail
     * screen when tapped.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        ArrayList<ChildBasicInfo> childBasicInfos;

        public CustomPagerAdapter(Context context, ArrayList<ChildBasicInfo> mchildBasicInfos) {
            mContext = context;
            childBasicInfos = mchildBasicInfos;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return childBasicInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, so the two are compared by identity.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching; instantiateItem adds it to the container itself.
            View itemView = mLayoutInflater.inflate(R.layout.row_children, container, false);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgChild);
            TextView txtChildFirstName = (TextView) itemView.findViewById(R.id.txtChildFirstName);
            TextView txtChildLastName = (TextView) itemView.findViewById(R.id.txtChildLastName);
            try {

                // Text and photo are set only when the list is non-empty and the child has basic
                // details; otherwise the page keeps the layout's defaults.
                if (childBasicInfos != null && childBasicInfos.size() > 0 && childBasicInfos.get(position).getBasicDetails() != null) {

                    txtChildFirstName.setText(childBasicInfos.get(position).getBasicDetails().getFirstName());
                    txtChildLastName.setText(childBasicInfos.get(position).getBasicDetails().getLastName());

                    setImageWithGlide(mContext, Urls.baseImageUrl + childBasicInfos.get(position).getBasicDetails().getPhotoUrl(), imageView, R.drawable.default_boy_userpic);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // the page position is kept as the view id so the click handler can find the child
            itemView.setId(position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view id set just above holds this page's position, which is used here to
                    // pick the child for the detail screen.
                    int id = view.getId();
                    Intent intentUserChildDetail = new Intent(view.getContext(), UserProfileChildDetailActivity.class);
                    // The ChildBasicInfo itself goes in as the "data" extra, so it has to be a
                    // type putExtra accepts, such as Parcelable or Serializable.
                    intentUserChildDetail.putExtra("data", childBasicInfos.get(id));
                    view.getContext().startActivity(intentUserChildDetail);
                }
            });
            // The same view is added to the container and returned, which matches the identity
            // check in isViewFromObject.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's root view, which instantiateItem returned as its key object.
            container.removeView((LinearLayout) object);
        }

    }

}

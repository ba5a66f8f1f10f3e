/*
 * Hosts the parent's home screen: a content frame whose fragments FragmentManagement swaps, and an
 * end-side drawer holding the menu list, the parent's photo and name, and social-link rows.
 * onCreate binds the views, builds the menu, fills the drawer header from the stored login JSON,
 * and shows the landing fragment with any notification extras as its arguments. The
 * landingPageFragment field is shared state: the QR menu item, back navigation and the local
 * broadcast receiver all call into it, the receiver calling its onResume when a notification event
 * arrives. The receiver is registered in onResume and unregistered in onPause, and
 * callNotificationBroadCast is the static way to send that event.
 */
package com.app.montessori.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.dialgs.ProgressShow;
import com.app.montessori.fragments.LandingPageFragment;
import com.app.montessori.fragments.LandingPageSeconStepFragment;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.models.login.LoginData;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.Gson;

import java.util.HashMap;

public class MainActivity extends ParentActivity {
    /**
     * Holds the fragment most recently built by FragmentManagement and keeps it between calls.
     */
    Fragment fragment;
    @BindView(R.id.recyclerView)
    LinearLayout menuLayout;
    HashMap<String, Object> objectHashMap;
    /**
     * True when the launching intent carries isFromNotification; onBackPressed sets it back to
     * false once the user pops a screen.
     */
    boolean isFromNotification = false;
    /**
     * Null until the first FragmentManagement call, which onCreate makes; after that it is the
     * support fragment manager whose back stack onBackPressed counts.
     */
    FragmentManager fragmentmanager;
    FragmentTransaction fragmentTransaction;
    @BindView(R.id.imgParent)
    ImageView imgParent;
    @BindView(R.id.txtParentName)
    TextView txtParentName;
    /**
     * Replaced by a new instance each time LANDINGPAGE is shown. The QR menu item, back navigation
     * and the notification receiver all call into whichever instance is current, checking it for
     * null first.
     */
    public LandingPageFragment landingPageFragment;
    /**
     * Action of the local broadcast the receiver listens for; callNotificationBroadCast sends it
     * with ACTIONNAME in its "action" extra, which onReceive compares ignoring case.
     */
    public static String EVENTNAME = "notification-event";
    public static String ACTIONNAME = "getNotification";
    @BindView(R.id.lyFbSection)
    LinearLayout lyFbSection;
    @BindView(R.id.lyInstagramSection)
    LinearLayout lyInstagramSection;
    @BindView(R.id.lytwitterSection)
    LinearLayout lytwitterSection;

    /**
     * A new receiver is created on every onResume, and unRegisterReciver removes the most recent
     * one.
     */
    BroadcastReceiver broadcastReceiver;
    ProgressShow progressShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        progressShow = new ProgressShow(this);
        // Defaults to false when the activity is started without this extra.
        isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);

        Loggers.D("Userinfo ", Session.getStringPref(this, "USERIONFO"));
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        getMenuList(menuLayout);
        setSocialLinksVisibility();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromNotification", isFromNotification);
        // The student id and notification type are forwarded to the landing page only for a
        // notification launch; otherwise the bundle carries just the false flag.
        if (isFromNotification) {
            bundle.putString("student_id", getIntent().getStringExtra("student_id"));
            bundle.putString("NotificationTypes", getIntent().getStringExtra("NotificationTypes"));
        }
        // sessionExpireAction runs for a logged-out user, but onCreate carries on and still shows
        // the landing page afterwards.
        if (!Session.getBooleanPref(this, "ISLOGGEDIN")) {
            sessionExpireAction();
        }
        // LANDINGPAGE clears the back stack and adds the landing page with addToBackStack.
        // It is then the only stack entry, which is the count onBackPressed checks.
        FragmentManagement(LANDINGPAGE, REPLACE, bundle, true, "LANDINGPAGE", true);
        // A missing or malformed USERIONFO value, or absent user data, throws here; the exception
        // is printed and the drawer header keeps its layout defaults. The photo URL is
        // Urls.baseImageUrl followed by the stored image name.
        try {
            LoginData loginData = Util.gson().fromJson(Session.getStringPref(this, "USERIONFO"), LoginData.class);
            setImageWithGlide(MainActivity.this, Urls.baseImageUrl + loginData.getUserData().getImage(), imgParent, R.drawable.default_boy_userpic);
            txtParentName.setText(loginData.getUserData().getFirst_name() + " " + loginData.getUserData().getLast_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the end drawer 100 ms later through a Handler on the calling thread's looper;
     * socilaClick calls it right after starting the web view.
     */
    public void closeDrawere() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.END);
            }
        }, 100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_loggedin, menu);
        // Posting defers the view lookups until after this method has returned and the inflated
        // items have been turned into views.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View qrcode = findViewById(R.id.QR_code_menu);
                MenuList menuList = new Gson().fromJson(Session.getStringPref(MainActivity.this, "MENUSCREENDATA"), MenuList.class);
                // The QR item is visible only when the stored menu data enables QR attendance. It
                // has no view while the action bar does not show it.
                if (qrcode != null && menuList.getData().isIs_qr_code_used_for_attendance()) {
                    qrcode.setVisibility(View.VISIBLE);
                } else if (qrcode != null) {
                    qrcode.setVisibility(View.GONE);
                }
                View menu = findViewById(R.id.action_menu);
                // Long-click listeners that return false leave the long click unconsumed, so the
                // default handling still runs for both items.
                if (qrcode != null)
                    qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });

                if (menu != null) {
                    menu.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.QR_code_menu:
                // The QR scan starts only once the landing page has loaded data with at least one
                // entry; otherwise the tap is consumed with nothing done, since result stays true.
                if (landingPageFragment != null && landingPageFragment.objects != null && landingPageFragment.objects.getData().size() > 0) {
                    landingPageFragment.callQRCode();
                }
                break;
            case R.id.action_menu:
                drawer.openDrawer(GravityCompat.END);
                break;

            default:
                // Items not handled here go to the superclass, and its return value is passed
                // back.
                result = super.onOptionsItemSelected(item);


        }
        return result;
    }


    /**
     * @desc For Backpress handling ..
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and does nothing else.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            Loggers.D("fragmentsize ", "" + fragmentmanager.getFragments().size());
            // With one entry or none left, the landing page is at the bottom, so the activity
            // finishes instead of popping it and leaving the frame empty.
            if (fragmentmanager == null || fragmentmanager.getBackStackEntryCount() <= 1) {
                finish();
            } else {
                // Before popping, the notification flag is cleared and the landing page's onResume
                // is called directly so it refreshes when it shows again.
                isFromNotification = false;
                if (landingPageFragment != null)
                    landingPageFragment.onResume();
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onResume() {
        // The receiver exists only between onResume and onPause, so a notification broadcast
        // refreshes the landing page only while the activity is resumed.
        registerReciver();
        super.onResume();
    }

    @Override
    protected void onPause() {
        unRegisterReciver();
        super.onPause();
    }

    /**
     * @param replaceOrAdd REPLACE for replace,
     *                     anything else for add
     */

    public void FragmentManagement(int fragmentno, int replaceOrAdd, Bundle values, boolean isFromBack, String FragmentTag, boolean isFromlanding) {
        // This runs when the tag is not yet present or when the landing page (LANDINGPAGE) is
        // requested, so LANDINGPAGE always rebuilds it. Other numbers are skipped while their tag
        // already exists. A number other than LANDINGPAGE or LANDINGPAGESTEP2 reuses the previous
        // fragment instance.
        if (fragmentmanager == null || fragmentmanager.findFragmentByTag(FragmentTag) == null || fragmentno == LANDINGPAGE) {
            // The manager is fetched again on each call and stored, so later calls and
            // onBackPressed use it.
            fragmentmanager = getSupportFragmentManager();
            if (fragmentno == LANDINGPAGE) {
                /*** to clear Backstack **/
                fragmentmanager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The fresh landing fragment is stored in landingPageFragment so the menu, back
                // and receiver code reach the new instance.
                landingPageFragment = new LandingPageFragment();
                fragment = landingPageFragment;
            } else if (fragmentno == LANDINGPAGESTEP2) {
                fragment = new LandingPageSeconStepFragment();
            }


            // POP_BACK_STACK_INCLUSIVE pops every entry, the same as the landing-page branch
            // above.
            if (isFromlanding) {
                fragmentmanager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            // A null bundle keeps whatever arguments the fragment already has.
            if (values != null) {
                fragment.setArguments(values);
            }
            fragmentTransaction = fragmentmanager.beginTransaction();
            // REPLACE removes the fragments currently in framlayoutfragment; any other value adds
            // this one on top of them.
            if (replaceOrAdd == REPLACE) {
                fragmentTransaction.replace(R.id.framlayoutfragment, fragment, FragmentTag);
            } else {
                fragmentTransaction.add(R.id.framlayoutfragment, fragment, FragmentTag);
            }
            // Back-stack entries are unnamed, so a pop can target only the top entry or all of
            // them. Example: the landing page, then step 2 with isFromBack and isFromlanding
            // false, gives a count of 2, and back pops step 2.
            if (isFromBack) {
                fragmentTransaction.addToBackStack(null);
            }
            // commit is asynchronous, so the back-stack count changes only when the transaction
            // later runs on the main thread.
            fragmentTransaction.commit();
        }
    }

    /**
     * set social media links ..
     */
    public void setSocialLinksVisibility() {
        // Each row is visible only when its path string resource has at least one character; the
        // three checks are independent.
        if (getString(R.string.facebookPath).length() == 0) {
            lyFbSection.setVisibility(View.GONE);
        } else {
            lyFbSection.setVisibility(View.VISIBLE);
        }
        if (getString(R.string.instagramPath).length() == 0) {
            lyInstagramSection.setVisibility(View.GONE);
        } else {
            lyInstagramSection.setVisibility(View.VISIBLE);
        }
        if (getString(R.string.twitterPath).length() == 0) {
            lytwitterSection.setVisibility(View.GONE);
        } else {
            lytwitterSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @desc For Social Media .......
     */
    @OnClick({R.id.imgFacebook, R.id.imgInstagram, R.id.imgTwitter})
    public void socilaClick(View view) {
        // Each case opens WebviewActivity with a title and the matching path string, closes the
        // drawer after its delay, and logs a Social Media click with the network name in
        // mediaType.
        switch (view.getId()) {
            case R.id.imgFacebook:
                Intent facebookIntent = new Intent(this, WebviewActivity.class);
                facebookIntent.putExtra("title", "Facebook");
                facebookIntent.putExtra("path", getString(R.string.facebookPath));
                startActivity(facebookIntent);
                closeDrawere();
                // A new map per click replaces the field, so each logged event carries only its
                // own mediaType.
                objectHashMap = new HashMap<>();
                objectHashMap.put("mediaType", "Facebook");
                fabricLogClickEvent("Social Media", "Url", "11", objectHashMap);
                break;
            case R.id.imgInstagram:
                Intent instagramIntent = new Intent(this, WebviewActivity.class);
                instagramIntent.putExtra("title", "Instagram");
                instagramIntent.putExtra("path", getString(R.string.instagramPath));
                startActivity(instagramIntent);
                closeDrawere();
                objectHashMap = new HashMap<>();
                objectHashMap.put("mediaType", "Instagram");
                fabricLogClickEvent("Social Media", "Url", "11", objectHashMap);
                break;
            case R.id.imgTwitter:
                Intent twitterIntent = new Intent(this, WebviewActivity.class);
                twitterIntent.putExtra("title", "Twitter");
                twitterIntent.putExtra("path", getString(R.string.twitterPath));
                startActivity(twitterIntent);
                closeDrawere();
                objectHashMap = new HashMap<>();
                objectHashMap.put("mediaType", "Twitter");
                fabricLogClickEvent("Social Media", "Url", "11", objectHashMap);
                break;
        }
    }

    /**
     * register reciver
     */
    public void registerReciver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("action");
                // Only an action extra equal to ACTIONNAME, ignoring case, triggers the refresh,
                // and the landing page's onResume is called directly rather than through the
                // fragment lifecycle.
                if (message.equalsIgnoreCase(ACTIONNAME)) {
                    if (landingPageFragment != null) {
                        landingPageFragment.onResume();
                    }
                }
            }
        };

        // Registered with the app-local broadcast manager, so only broadcasts for EVENTNAME sent
        // through LocalBroadcastManager inside this app reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(EVENTNAME));
    }

    public void unRegisterReciver() {
        // Removes the receiver from the latest registerReciver call; onResume and onPause keep
        // these calls paired.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Can be called from anywhere with any Context; the activity reacts only if its receiver is
     * registered at that time.
     */
    public static void callNotificationBroadCast(Context context) {
        Intent intent = new Intent(EVENTNAME);
        intent.putExtra("action", ACTIONNAME);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}

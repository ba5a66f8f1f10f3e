/*
 * Base activity that app screens extend, providing shared helpers: analytics events tagged with
 * the user type, Glide image loading, error-screen setup, contact intents, toolbar icon tinting
 * and the navigation drawer. getMenuList reads cached menu JSON from Session, keeps the rows for
 * the current login state, sorts them and inflates them. Each row click goes to displayView, which
 * either starts a screen or expands an inline location list. Login state lives in Session
 * preferences such as "ISLOGGEDIN", "token", "GCMTOKEN" and "ISSYNCGCMTOKEN". SyncTokenData,
 * getNotificationBadgeCount and logOut send requests through APIResponce using the shared body
 * map, and a successful logout ends in sessionExpireAction, which wipes the stored session and
 * Realm data and restarts at LoginActivity. createGCMTOken fetches a push token in the background
 * and then syncs it when the configured user type and login state call for it.
 */
package com.app.montessori.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import com.app.montessori.dialgs.CommonDialog;
import com.app.montessori.dialgs.ProgressShow;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.interfaces.FabricAnalyticsConstants;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.LoggedInHomepageData.HomePage;
import com.app.montessori.models.MenuList.HomeData;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.models.MenuList.Sidebar;
import com.app.montessori.models.NonLoggedInHomePage.NonLoggedInData;
import com.app.montessori.models.locations.Location;
import com.app.montessori.models.login.LoginData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.recyclerviewadapter.MealCalendarLocationListAdapter;
import com.app.montessori.recyclerviewadapter.NewsLetterLocationListAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Abstract, so it is only used as the parent of concrete screens. The unqualified constants used
 * below, such as PHONECALL, SUCCESS, POST, GET and MENU_PARENT, are not declared in this class and
 * are reached through the implemented interfaces.
 */
public abstract class ParentActivity extends AppCompatActivity implements ApplicationConfig , Urls ,FabricAnalyticsConstants {

    /**
     * Created anew each time the mealCalendar row expands in multi-location mode;
     * newsLetterLocationListAdapter is the matching adapter for the newsletter row.
     */
    MealCalendarLocationListAdapter mealCalendarLocationListAdapter ;

    NewsLetterLocationListAdapter newsLetterLocationListAdapter ;

    /**
     * Passed to closeDrawere after most drawer clicks; this class only reads the field and never
     * assigns it.
     */
    DrawerLayout drawer;

    /**
     * Created in onCreate, so logOut, which shows it, depends on onCreate having run first.
     */
    ProgressShow progressShow ;

    /**
     * One request map shared by SyncTokenData, getNotificationBadgeCount and logOut, and it is
     * never cleared. Entries therefore build up: after a token sync, a later logout request also
     * carries "platform" and "device_token" alongside "app_token".
     */
    HashMap<String, Object> body = new HashMap<>();

    /**
     * Holds the most recently created request; each API call below replaces it.
     */
    APIResponce getAPIResponce;

    /**
     * Whether the newsletter row's location list is expanded; isMealCalendarExpanded does the same
     * for the mealCalendar row, so each row expands and collapses on its own.
     */
    boolean isNewsletterExpanded=false;
    boolean isMealCalendarExpanded=false;

    /**
     * Reassigned to the RecyclerView inside whichever newsletter or mealCalendar row was clicked
     * last, so it always refers to the row that is toggling now.
     */
    RecyclerView recyclerLocationList;

    /**
     * Kept as a field so the "No" listener built in displayView can dismiss the same dialog it
     * belongs to.
     */
    CommonDialog commonDialog = null;

    LoginData loginData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ProgressShow takes the activity, so it can only be built once the activity exists.
        progressShow = new ProgressShow(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to views as they are
        // inflated; this has to happen here, before any layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Logs a content-view event with the given name, type and id, plus every custom attribute as a
     * string and a userType tag. Each attribute value must be non-null because it is converted
     * with toString.
     */
    public void fabricLogClickEvent(String contentName,String contentType,String contentId,HashMap<String,Object> customAttribute){

        // A null map is replaced so that userType can still be added. A map supplied by the caller
        // is changed in place and keeps the userType entry afterwards.
        if (customAttribute == null){
            customAttribute = new HashMap<>();
        }

        // userType is "parent" when ISLOGGEDIN is true and "community" otherwise, so events from
        // both audiences can be split apart.
        if (Session.getBooleanPref(this,"ISLOGGEDIN")){
            customAttribute.put("userType","parent");
        }else{
            customAttribute.put("userType","community");
        }

        ContentViewEvent contentViewEvent = new ContentViewEvent();
        contentViewEvent.putContentName(contentName);
        contentViewEvent.putContentType(contentType);
        contentViewEvent.putContentId(contentId);

        if (customAttribute != null && customAttribute.size()>0){
            for (String key : customAttribute.keySet()) {
                contentViewEvent.putCustomAttribute(key,customAttribute.get(key).toString());
                Loggers.D("HashMap ",key+"  --  "+customAttribute.get(key));
            }
        }
        Answers.getInstance().logContentView(contentViewEvent);
    }

    /**
     * Same attribute handling as fabricLogClickEvent, but sends a custom event named contentName
     * instead of a content view.
     */
    public void fabricCustomLogEvent(String contentName,HashMap<String,Object> customAttribute){

        if (customAttribute == null){
            customAttribute = new HashMap<>();
        }

        if (Session.getBooleanPref(this,"ISLOGGEDIN")){
            customAttribute.put("userType","parent");
        }else{
            customAttribute.put("userType","community");
        }

        CustomEvent customEvent = new CustomEvent(contentName);

        if (customAttribute != null && customAttribute.size()>0){
            for (String key : customAttribute.keySet()) {
                customEvent.putCustomAttribute(key,customAttribute.get(key).toString());
                Loggers.D("HashMap ",key+"  --  "+customAttribute.get(key));
            }
        }
        Answers.getInstance().logCustom(customEvent);
    }

    /**
     * Records a successful login and attaches the user name as the "Username" attribute.
     */
    public void fabricLoginEvent(String username){
        Answers.getInstance().logLogin(new LoginEvent()
                .putSuccess(true)
                .putCustomAttribute("Username", username));
    }

    /**
     * Loads imagePath into imageView with centre cropping, showing deafaultimage while loading and
     * also when loading fails. The request goes through the application context, so Glide ties it
     * to the application's lifecycle and not to this activity's.
     */
    public void setImageWithGlide(Context context, String imagePath, ImageView imageView, int deafaultimage) {
        Loggers.D("imagePath " ,""+imagePath);
        Glide.with(getApplicationContext())
                .load(imagePath)
                .centerCrop()
                .error(deafaultimage)
                .placeholder(deafaultimage)
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Returning false from both callbacks leaves Glide's normal handling in place:
                    // the error drawable on failure and the loaded image on success.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Same load as the overload above, but hides progressBarView as soon as the load either
     * succeeds or fails, so the spinner never stays visible. A null progressBarView is allowed.
     */
    public void setImageWithGlide(Context context, String imagePath, ImageView imageView, int deafaultimage, final ProgressBarView progressBarView) {
        Loggers.D("imagePath " ,""+imagePath);
        Glide.with(getApplicationContext())
                .load(imagePath)
                .centerCrop()
                .error(deafaultimage)
                .placeholder(deafaultimage)
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (progressBarView != null) {
                            progressBarView.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (progressBarView != null) {
                            progressBarView.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * Deletes the instance ID on a background thread, because the call does blocking I/O. An
     * IOException is only printed, so logout continues even if unregistering fails.
     */
    public class unregiserDevice extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                InstanceID iid = InstanceID.getInstance(ParentActivity.this);
                iid.deleteInstanceID();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Logs the user out locally in a fixed order: unregister the device, blank the token and user
     * info, clear the login and token-sync flags, wipe Realm, then start LoginActivity. Clearing
     * ISSYNCGCMTOKEN makes the next login send the push token again.
     */
    public void sessionExpireAction() {
        new unregiserDevice().execute();
        Session.setStringPref(this, "token", "");
        Session.setBooleanPref(this, "ISLOGGEDIN", false);
        Session.setBooleanPref(this, "ISSYNCGCMTOKEN", false);
        Session.setStringPref(this, "USERIONFO", "");
        RealmQuery.clearAllRealm(RealmController.with(this).getRealm());
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK makes LoginActivity the only activity in a fresh task,
        // so Back cannot return to screens that needed a session.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // finishAffinity also finishes the activities below this one in the task; if it throws,
        // only this activity is finished.
        try {
            finishAffinity();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Fills in an error layout, looking its views up inside view or, when view is null, in the
     * activity's own layout. It returns the error root so the caller can show it. title must be
     * non-null, because its length decides whether the title is shown or hidden.
     */
    public View setErrorScreen(View view, int imageid, String title, String message, View.OnClickListener retrylistener, boolean isvisbileretry,String retyrTitle) {
        TextView errortitle, errormessage;
        Button errorretry;
        ImageView erroricon;
        RelativeLayout error_mainLayout;
        if (view != null) {
            errortitle = (TextView) view.findViewById(R.id.errortitle);
            errormessage = (TextView) view.findViewById(R.id.errormessage);
            errorretry = (Button) view.findViewById(R.id.errorretry);
            erroricon = (ImageView) view.findViewById(R.id.erroricon);
            error_mainLayout = (RelativeLayout) view.findViewById(R.id.error_mainLayout);
        } else {
            errortitle = (TextView) findViewById(R.id.errortitle);
            errormessage = (TextView) findViewById(R.id.errormessage);
            errorretry = (Button) findViewById(R.id.errorretry);
            erroricon = (ImageView) findViewById(R.id.erroricon);
            error_mainLayout = (RelativeLayout) findViewById(R.id.error_mainLayout);

        }



        // The retry listener is attached only when the button is visible. A hidden button keeps
        // whatever listener it had before.
        if (isvisbileretry) {
            errorretry.setVisibility(View.VISIBLE);
            errorretry.setOnClickListener(retrylistener);
        } else {
            errorretry.setVisibility(View.GONE);

        }



        // The button label is replaced only by a non-empty retyrTitle; null or "" keeps the label
        // from the layout.
        if (retyrTitle!=null && retyrTitle.length()>0){
            errorretry.setText(retyrTitle);
        }

        errortitle.setText(title);
        errormessage.setText(message);
        erroricon.setImageResource(imageid);
        if (title.length() > 0) {
            errortitle.setVisibility(View.VISIBLE);
        } else {
            errortitle.setVisibility(View.GONE);
        }

        return error_mainLayout;
    }

    /**
     * Passes null as the retry title, so the button keeps its layout label.
     */
    public View setErrorScreen(View view, int imageid, String title, String message, View.OnClickListener retrylistener, boolean isvisbileretry) {
        return setErrorScreen(view,imageid,title,message,retrylistener,isvisbileretry,null);
    }

    /**
     * contactType PHONECALL opens the dialer, TEXTMESSAGE messaging and EMAIL email. Any other
     * value does nothing. A null or empty contact shows a toast instead.
     */
    public void ContactAction(int contactType, @Nullable String contactinfo) {
        if (contactinfo != null && !contactinfo.isEmpty()) {
            if (contactType == PHONECALL) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + contactinfo));
                startActivity(callIntent);
            } else if (contactType == TEXTMESSAGE) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.setData(Uri.parse("sms:"+ contactinfo));
                startActivity(sendIntent);

            } else if (contactType == EMAIL) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse("mailto:"+ contactinfo));
                startActivity(sendIntent);
            }
        } else {
            Toast.makeText(this, "Contact Info not provided", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows contactinfo in textView as fully clickable, unstyled text whose click runs
     * ContactAction. Because message is empty, the span covers 0 to contactinfo.length(); for a
     * 10-character number it covers 0 to 10. contactinfo must be non-null, since its length is
     * read directly.
     */
    public void ContactActionClickEvent(int contactType, @Nullable String contactinfo,TextView textView) {

        String message = "";
        Spannable span = new SpannableString(String.format("%s%s",message,contactinfo));
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ContactAction(contactType,contactinfo);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Turning off the underline keeps the link looking like plain text.
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(click, message.length(), message.length()+contactinfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(span);
        // Without LinkMovementMethod the TextView never delivers touches to the ClickableSpan, and
        // clicks would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Tints the icon of every menu item in the toolbar. Items without an icon are skipped.
     */
    public static void setOverflowButtonColor(Toolbar toolbar, final int color) {
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            Drawable drawable = toolbar.getMenu().getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this drawable its own state, so the colour filter does not spread
                // to other uses of the same resource drawable.
                drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void setOverflowNavigationIconColor(Toolbar toolbar,int color){
        Drawable drawable = toolbar.getNavigationIcon();
        if(drawable!=null) {
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * POSTs the stored push token to "device/token". Only a SUCCESS response sets ISSYNCGCMTOKEN;
     * any other result leaves it false, so the next createGCMTOken run tries again.
     */
    public void SyncTokenData() {
        body.put("platform", "android");
        body.put("device_token", Session.getStringPref(this, "GCMTOKEN"));

        getAPIResponce = new APIResponce(ParentActivity.this, Session.getStringPref(ParentActivity.this, "token"), "device/token",
                "registerGcmToken", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                if (code == SUCCESS) {
                    // api call successful
                    Session.setBooleanPref(ParentActivity.this, "ISSYNCGCMTOKEN", true);
                }
            }
        }, POST);



    }

    /**
     * Sets the bundled bold font on every TextView inside every tab. It relies on the TabLayout's
     * first child being the ViewGroup that holds the tab views, with the text views one level
     * below that.
     */
    public void setUpTabs(TabLayout tabLayout, String[] TabList,float textsize) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Bold.otf"));
                }
            }
        }


    }

    /**
     * Restarts the app from Splashscreen as the root of a new task, so leaving a screen opened
     * from a notification goes through the normal startup path.
     */
    public void callAfterNotificationBackpage() {
        Intent activityIntent = new Intent(ParentActivity.this, Splashscreen.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(activityIntent);
        finish();

    }

    /**
     * Rebuilds the drawer inside parentView from the menu JSON cached under "MENUSCREENDATA". It
     * filters rows for the current user, sorts them by sortOrder and inflates one row each.
     * Clearing parentView first lets this be called again without duplicating rows.
     */
    public void getMenuList(LinearLayout parentView) {

        parentView.removeAllViews();
        MenuList menuList =  new Gson().fromJson(Session.getStringPref(this,"MENUSCREENDATA"),MenuList.class);

        List<Sidebar> sidebarList = new ArrayList<>();
        sidebarList.addAll(sortMenuUserWIse(menuList.getData().getSidebar()));

        boolean isLocationEnabled = menuList.getData().isIsMultiLocationEnabled();
        // Stored so that displayView, which runs later on a click, reads the same multi-location
        // flag that chose the toggle icons here.
        Session.setBooleanPref(this,"ISMULTILOCATIONENABLED",isLocationEnabled);

        // Sorting happens after filtering. Collections.sort is stable, so rows with equal
        // sortOrder keep their server order.
        Collections.sort(sidebarList, new Comparator<Sidebar>() {

            public int compare(Sidebar obj1, Sidebar obj2) {
                // ## Ascending order
                return Integer.valueOf(obj1.getSortOrder()).compareTo(obj2.getSortOrder());
            }
        });

        for (int i = 0; i < sidebarList.size(); i++) {

            final Sidebar sidebar = sidebarList.get(i);
            // Inflating with a null parent ignores the layout_* attributes on the row's root, so
            // addView gives each row LinearLayout's default parameters.
            View view = LayoutInflater.from(this).inflate(R.layout.nav_drawer_row, null);

            View viewSection = view.findViewById(R.id.viewSection);
            View viewBlank = view.findViewById(R.id.viewBlank);
            TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtTitle.setText(sidebar.getDisplayName());
            ImageView imgToggleAction = (ImageView)view.findViewById(R.id.imgToggleAction);

            // Only the mealCalendar and newsletter rows show the expand icon, and only in
            // multi-location mode, because only those rows expand into a location list.
            if (sidebar.getName().equalsIgnoreCase("mealCalendar") && isLocationEnabled){
                imgToggleAction.setVisibility(View.VISIBLE);
            }

            if (sidebar.getName().equalsIgnoreCase("newsletter") && isLocationEnabled){
                imgToggleAction.setVisibility(View.VISIBLE);
            }

            // The row id is its position after sorting, and the tag carries the sidebar name that
            // displayView matches on.
            view.setId(i);
            view.setTag(sidebar.getName());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    displayView(v.getTag().toString(),v,sidebar);
                }
            });

            parentView.addView(view);

        }

    }

    /**
     * Keeps, in their original order, the items meant for the current user. Logged in keeps
     * MENU_PARENT and MENU_BOTH; logged out keeps MENU_COMMUNITY and MENU_BOTH. For example, items
     * for parent, community and both become parent and both once logged in. The input list is not
     * changed.
     */
    public List<Sidebar> sortMenuUserWIse(List<Sidebar> list){

        List<Sidebar> sidebarList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            Sidebar sidebar = list.get(i);

            if (Session.getBooleanPref(this,"ISLOGGEDIN")){
                if (sidebar.getUser()== MENU_PARENT || sidebar.getUser()==MENU_BOTH){
                    sidebarList.add(sidebar);
                }
            }else{
                if (sidebar.getUser()== MENU_COMMUNITY || sidebar.getUser()==MENU_BOTH) {
                    sidebarList.add(sidebar);
                }
            }
        }
        return sidebarList;
    }

    /**
     * Uses the same user filter as sortMenuUserWIse, but first sorts the caller's list in place by
     * ascending sortOrder. The caller's list stays reordered, and the returned filtered list is
     * already in sort order.
     */
    public List<HomeData> sortHomeDataListUserWIse(List<HomeData> list){
        Collections.sort(list, new Comparator<HomeData>() {

            public int compare(HomeData obj1, HomeData obj2) {
                // ## Ascending order
                return Integer.valueOf(obj1.getSortOrder()).compareTo(obj2.getSortOrder());
            }
        });
        List<HomeData> homeDataList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            HomeData homeData = list.get(i);

            if (Session.getBooleanPref(this,"ISLOGGEDIN")){
                if (homeData.getUser()== MENU_PARENT || homeData.getUser()==MENU_BOTH){
                    homeDataList.add(homeData);
                }
            }else{
                if (homeData.getUser()== MENU_COMMUNITY || homeData.getUser()==MENU_BOTH) {
                    homeDataList.add(homeData);
                }
            }
        }
        return homeDataList;
    }

    /**
     * name is the sidebar name, matched without regard to case. Each known name starts its own
     * screen. A name that matches nothing starts no screen, because the intent built first is only
     * started inside a branch.
     */
    private void displayView(String name,View view,Sidebar sidebar) {
        // Only a matching branch starts an intent, so building this default intent has no effect
        // on its own.
        Intent intent = new Intent(ParentActivity.this, ProgramActivity.class);
        if (name.equalsIgnoreCase("programs")) {
            intent = new Intent(ParentActivity.this, ProgramActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        }else if (name.equalsIgnoreCase("admission")) {
            intent = new Intent(ParentActivity.this, AdmissionActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        }  else if (name.equalsIgnoreCase("eventAndHolidays")) {
            intent = new Intent(ParentActivity.this, EventsAndHolidaysActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        } else if (name.equalsIgnoreCase("donation")) {
            intent = new Intent(ParentActivity.this, WebviewActivity.class);
            intent.putExtra("title",sidebar.getDisplayName());
            intent.putExtra("isDonation",true);
            startActivity(intent);
        } else if (name.equalsIgnoreCase("aboutSchool")) {
            intent = new Intent(ParentActivity.this, AboutUsActivity.class);
            intent.putExtra("type","drawerActivity");
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        } else if (name.equalsIgnoreCase("newsletter")) {

            // With several locations the row expands into a list of locations instead of opening a
            // screen. The first click expands it and the next one collapses it, using
            // isNewsletterExpanded.
            boolean isMultiLcoation = Session.getBooleanPref(ParentActivity.this, "ISMULTILOCATIONENABLED");
            Gson gson = new Gson();

            if(isMultiLcoation){

                // Looked up inside the clicked row, so each row's list is separate even though the
                // field is shared.
                recyclerLocationList = (RecyclerView)view.findViewById(R.id.recyclerLocationList);

                if (!isNewsletterExpanded){
                    isNewsletterExpanded=true;
                    recyclerLocationList.setVisibility(View.VISIBLE);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(ParentActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerLocationList.setLayoutManager(layoutManager);

                    // These are the homepage responses cached for logged-in and logged-out users;
                    // only the one that matches the current login state is parsed below.
                    String storedJsonString = Session.getStringPref(this, "SIDEBARHASHMAP");
                    String storedJsonStringNonLoggedIn = Session.getStringPref(this, "SIDEBARHASHMAPNONLOGEDIN");

                    ArrayList<com.app.montessori.models.locations.Location> data = new ArrayList<>();
                    Loggers.D("storedJsonString ",storedJsonString);

                    // Logged-in users get the location of each homepage item that has a location
                    // with a name; others get every non-null, named location from the
                    // non-logged-in data.
                    if (Session.getBooleanPref(ParentActivity.this,"ISLOGGEDIN")) {
                        HomePage objects = gson.fromJson(storedJsonString, HomePage.class);
                        for (int i = 0; i < objects.getData().size(); i++) {
                            if (objects.getData().get(i).getLocation() != null && objects.getData().get(i).getLocation().getLocationName() != null){
                                data.add(objects.getData().get(i).getLocation());
                            }

                        }
                    }else{
                        NonLoggedInData nonLoggedInData = gson.fromJson(storedJsonStringNonLoggedIn,NonLoggedInData.class);
                        for (int i = 0; i < nonLoggedInData.getLocations().size(); i++) {
                            if (nonLoggedInData.getLocations().get(i) != null && nonLoggedInData.getLocations().get(i).getLocationName() != null){
                                data.add(nonLoggedInData.getLocations().get(i));
                            }
                        }
                    }

                    Loggers.D("storedJsonString data ",""+ new Gson().toJson(data));

                    // The LinkedHashSet drops duplicates by Location equality while keeping
                    // first-seen order. removeDuplicateLocationList then drops duplicates by
                    // location id, so two different objects with the same id appear once.
                    ArrayList<Location> dedupedLocations = new ArrayList<>(new LinkedHashSet<Location>(data));

                    Loggers.D("storedJsonString dedupedLocations ",""+ new Gson().toJson(dedupedLocations));

                    newsLetterLocationListAdapter = new NewsLetterLocationListAdapter(ParentActivity.this,removeDuplicateLocationList(dedupedLocations),sidebar.getDisplayName());
                    recyclerLocationList.setAdapter(newsLetterLocationListAdapter);

                }else {
                    // Collapsing only hides the list; the adapter stays attached until the next
                    // expand replaces it.
                    recyclerLocationList.setVisibility(View.GONE);
                    isNewsletterExpanded = false;
                }
            }else {

                // Single-location mode has nothing to choose, so the listing screen opens
                // directly.
                intent = new Intent(ParentActivity.this, NewsLetterListingActivity.class);
                intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
                startActivity(intent);


            }
        } else if (name.equalsIgnoreCase("photogallery")) {
            intent = new Intent(ParentActivity.this, PhotoGalleryActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        } else if (name.equalsIgnoreCase("contact")) {
            intent = new Intent(ParentActivity.this, ContactActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        } else if (name.equalsIgnoreCase("settings")) {
            intent = new Intent(ParentActivity.this, SettingActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        } else if (name.equalsIgnoreCase("locations")) {
            intent = new Intent(ParentActivity.this, OurLocationActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        }else if (name.equalsIgnoreCase("ourLocation")) {
            intent = new Intent(ParentActivity.this, OurLocationDetailPageActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        }else if (name.equalsIgnoreCase("profile")) {
            intent = new Intent(ParentActivity.this, UserProfileActivity.class);
            startActivity(intent);
        } else if (name.equalsIgnoreCase("buzzBook")) {
            intent = new Intent(ParentActivity.this, BuzzbookActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        } else if (name.equalsIgnoreCase("teachers")) {
            intent = new Intent(ParentActivity.this, AllTeachersActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        } else if (name.equalsIgnoreCase("feedback")) {
            intent = new Intent(ParentActivity.this, FeedbackActivity.class);
            intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
            startActivity(intent);
        }else if (name.equalsIgnoreCase("mealCalendar")) {

            boolean isMultiLcoation = Session.getBooleanPref(ParentActivity.this, "ISMULTILOCATIONENABLED");
            Gson gson = new Gson();

            // Same expand and collapse pattern as newsletter, tracked by isMealCalendarExpanded.
            // Unlike newsletter, it always reads the logged-in cache "SIDEBARHASHMAP", whatever
            // the login state.
            if(isMultiLcoation){

                recyclerLocationList = (RecyclerView)view.findViewById(R.id.recyclerLocationList);

                if (!isMealCalendarExpanded){
                    isMealCalendarExpanded=true;
                    recyclerLocationList.setVisibility(View.VISIBLE);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(ParentActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerLocationList.setLayoutManager(layoutManager);

                    String storedJsonString = Session.getStringPref(this, "SIDEBARHASHMAP");
                    HomePage objects = gson.fromJson(storedJsonString, HomePage.class);


                    ArrayList<com.app.montessori.models.locations.Location> data = new ArrayList<>();
                    for (int i = 0; i < objects.getData().size(); i++) {
                        if (objects.getData().get(i).getLocation() != null && objects.getData().get(i).getLocation().getLocationName() != null){
                            data.add(objects.getData().get(i).getLocation());
                        }

                    }

                    // A HashSet keeps no order, so the meal calendar locations appear in hash
                    // order, with one entry per id after removeDuplicateLocationList.
                    ArrayList<Location> dedupedLocations = new ArrayList<>(new HashSet<Location>(data));

                    mealCalendarLocationListAdapter = new MealCalendarLocationListAdapter(ParentActivity.this,removeDuplicateLocationList(dedupedLocations),sidebar.getDisplayName());
                    recyclerLocationList.setAdapter(mealCalendarLocationListAdapter);

                }else {
                    recyclerLocationList.setVisibility(View.GONE);
                    isMealCalendarExpanded = false;
                }
            }else {

                intent = new Intent(ParentActivity.this, LunchCalendarActivity.class);
                intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
                startActivity(intent);


            }


        }else if (name.equalsIgnoreCase("pushNotification")) {

            // Logged-in and logged-out users see different notification screens.
            if (Session.getBooleanPref(ParentActivity.this,"ISLOGGEDIN")){
                intent = new Intent(ParentActivity.this, NotificationeActvityLoggedIn.class);
                intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
                startActivity(intent);
            }else{
                intent = new Intent(ParentActivity.this, NotificationeActvity.class);
                intent.putExtra("DISPLAYTITLE",sidebar.getDisplayName());
                startActivity(intent);
            }
        }else if (name.equalsIgnoreCase("logout")) {
            // Asks for confirmation first: "Yes" runs logOut, and "No" only dismisses the dialog.
            commonDialog = new CommonDialog(ParentActivity.this, "Logout", "Are You sure you want to logout?", null, "Yes", "No", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logOut();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            }, null);
            commonDialog.show();
        }

        // The drawer stays open for the two expandable rows so the user can pick a location. These
        // two names skip closing even when multi-location is off and a screen was started. Every
        // other name closes the drawer, including one that matched no branch.
        if (!name.equalsIgnoreCase("mealCalendar") && !name.equalsIgnoreCase("newsletter")){
            closeDrawere(drawer);
        }
    }

    /**
     * Closes the drawer from the END side 100 ms later, posted on a Handler, so the drawer closes
     * after the click has been handled.
     */
    public void closeDrawere(final DrawerLayout drawer){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(Gravity.END);
            }
        }, 100);
    }

    /**
     * GETs "notification/count" and reads data.notification_count. If that field cannot be read,
     * the count becomes "0". The badge shows the count only when it parses to more than 0: "3"
     * shows 3, while "0" or a missing field hides it. A non-numeric string throws
     * NumberFormatException from parseInt.
     */
    public void getNotificationBadgeCount(final TextView notificationBadge){

        getAPIResponce = new APIResponce(ParentActivity.this, Session.getStringPref(ParentActivity.this, "token"), "notification/count",
                "notificationCount", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                if (code == SUCCESS){

                    String count="";
                    try{
                        count = jsonObject.getJSONObject("data").getString("notification_count");
                    }catch (Exception e){e.printStackTrace();count="0";}

                    if (count!=null && Integer.parseInt(count)>0){
                        notificationBadge.setVisibility(View.VISIBLE);
                        notificationBadge.setText(count);
                    }else{
                        notificationBadge.setVisibility(View.GONE);
                    }



                }
            }
        }, GET);
    }

    /**
     * Shows a progress dialog and POSTs the push token as "app_token" to "logout". On SUCCESS it
     * logs an analytics event and clears the local session. On any other code it shows the server
     * message, and the user stays logged in.
     */
    public void logOut() {

        progressShow.show(getSupportFragmentManager(), "");
        body.put("app_token", Session.getStringPref(this, "GCMTOKEN"));

        getAPIResponce = new APIResponce(ParentActivity.this, Session.getStringPref(ParentActivity.this, "token"), "logout",
                "logout", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Dismissed before branching, so the progress dialog goes away whatever the
                // outcome.
                progressShow.dismiss();
                if (code == SUCCESS) {
                    // api call successful
                    try {
                        LoginData loginData = Util.gson().fromJson(Session.getStringPref(ParentActivity.this, "USERIONFO"), LoginData.class);
                        HashMap<String, Object> objectHashMap = new HashMap<String, Object>();
                        objectHashMap.put("UserName", loginData.getUserData().getFirst_name());
                        objectHashMap.put("account_id", loginData.getUserData().getAccount_id());
                        fabricCustomLogEvent("Users_Logout", objectHashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sessionExpireAction();

                }else {
                    Util.ShowToast(ParentActivity.this,message);
                }
            }
        }, POST);
    }

    /**
     * Deletes every entry in the app's data directory, which is the parent of the cache directory,
     * except "lib". This wipes files, databases and preferences stored there.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if(appDir.exists()){
            String[] children = appDir.list();
            for(String s : children){
                if(!s.equals("lib")){
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + s +" DELETED");
                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete only removes a directory once it is empty. It
     * returns false at the first child that fails and leaves the rest in place; a plain file is
     * deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Keeps the first location for each location id, in input order. For example, ids 5, 7, 5
     * become 5, 7. A null list gives an empty list.
     */
    public ArrayList<com.app.montessori.models.locations.Location> removeDuplicateLocationList(ArrayList<com.app.montessori.models.locations.Location> locations){


        ArrayList<com.app.montessori.models.locations.Location> locationsFinalList = new ArrayList<>() ;

        if (locations != null) {

            for (int i=0;i<locations.size();i++) {

                // The first location is added here; the scan below then finds it and sets isFound,
                // so it is not added twice.
                if (locationsFinalList.size()==0){
                    locationsFinalList.add(locations.get(i));
                }
                boolean isFound = false;

                for (int j=0;j<locationsFinalList.size();j++){
                    if (locationsFinalList.get(j).getLocationId() == locations.get(i).getLocationId()) {
                        isFound = true;
                    }
                }
                if (!isFound){
                    locationsFinalList.add(locations.get(i));
                }
            }
        }
        return locationsFinalList;
    }

    /**
     * True when latest names a higher version than installed, comparing the dot-separated parts as
     * numbers and a missing part as 0: 1.10 is above 1.9, and 2.0.1 above 2. A part that is not a
     * number throws NumberFormatException.
     */
    public boolean isNewerVersion(String installed, String latest) {
        String[] installedParts = installed.split("\\."), latestParts = latest.split("\\.");
        for (int i = 0; i < Math.max(installedParts.length, latestParts.length); i++) {
            int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i].trim()) : 0;
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i].trim()) : 0;
            // The first differing part decides the result. For "2.0" against "2", both parts at
            // index 1 are 0, the loop ends and the result is false, because equal versions are not
            // newer.
            if (installedPart != latestPart) {
                return installedPart < latestPart;
            }
        }
        return false;
    }

    /**
     * Fetches a push token for the sender id held in the gcmSender string resource, on a
     * background thread, and stores it as "GCMTOKEN". If fetching fails the error is printed and
     * any earlier token stays stored. onPostExecute then runs on the main thread and decides
     * whether to sync.
     */
    class createGCMTOken extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {

                InstanceID instanceID = InstanceID.getInstance(ParentActivity.this);
                String regId = instanceID.getToken(getString(R.string.gcmSender),
                        "GCM");
                Session.setStringPref(ParentActivity.this, "GCMTOKEN", regId);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Loggers.D("regId ", Session.getStringPref(ParentActivity.this, "GCMTOKEN"));
            // When the configured user type is ONLYLOGGEDINUSER or GENRICUSER, the token is synced
            // only for a logged-in user; any other type syncs without checking login. In every
            // case it is sent only if it has not been synced yet and a non-empty token is stored.
            if (getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.ONLYLOGGEDINUSER) ||
                    getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.GENRICUSER)
                    ){
                if (Session.getBooleanPref(ParentActivity.this,"ISLOGGEDIN")){
                    if(!Session.getBooleanPref(ParentActivity.this, "ISSYNCGCMTOKEN") && Session.getStringPref(ParentActivity.this, "GCMTOKEN").length()>0){
                        SyncTokenData();
                    }
                }
            }else {
                if (!Session.getBooleanPref(ParentActivity.this, "ISSYNCGCMTOKEN") && Session.getStringPref(ParentActivity.this, "GCMTOKEN").length() > 0) {
                    SyncTokenData();
                }
            }


        }

    }
}

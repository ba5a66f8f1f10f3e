/*
 * Shared base for the app's fragments: it sends analytics events through the Crashlytics Answers
 * library and restyles tab and toolbar views. Both event methods tag every event with a userType
 * attribute taken from the stored ISLOGGEDIN flag, then copy all attributes onto the event as
 * strings before logging it. Subclasses use constants such as SUCCESS, GET and DATALIMIT that
 * reach them through the implemented interfaces, and may override the empty reLodFragmentChildData
 * to reload for another child.
 */
package com.app.montessori.fragments;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.interfaces.FabricAnalyticsConstants;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.interfaces.fragmentCallBack;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;

public class BaseFragment extends Fragment implements ApplicationConfig, fragmentCallBack, Urls, FabricAnalyticsConstants {


    /**
     * Empty by default, so a fragment that shows no per-child data ignores reload requests;
     * ClassmateFragment overrides it to read childId and childPostion from the map.
     */
    @Override
    public void reLodFragmentChildData(HashMap<String, Object> body) {

    }

    /**
     * Logs a content-view event. A map passed in by the caller is changed in place, since userType
     * is put into it and replaces any value already under that key. Every value must be non-null,
     * because toString is called on each one.
     */
    public void fabricLogClickEvent(String contentName, String contentType,
                                       String contentId, HashMap<String, Object> customAttribute) {
        if (customAttribute == null) {
            customAttribute = new HashMap<>();
        }
        // A logged-in session is reported as a parent; anyone else is reported as community.
        if (Session.getBooleanPref(getContext(), "ISLOGGEDIN")) {
            customAttribute.put("userType", "parent");
        } else {
            customAttribute.put("userType", "community");
        }
        ContentViewEvent contentViewEvent = new ContentViewEvent();
        contentViewEvent.putContentName(contentName);
        contentViewEvent.putContentType(contentType);
        contentViewEvent.putContentId(contentId);
        if (customAttribute != null && customAttribute.size() > 0) {
            for (String key : customAttribute.keySet()) {
                // Attributes go to Answers as strings here, so an Integer value such as 20 is sent
                // as "20".
                contentViewEvent.putCustomAttribute(key, customAttribute.get(key).toString());
                Loggers.D("HashMap ", key + "  --  " + customAttribute.get(key));
            }
        }
        Answers.getInstance().logContentView(contentViewEvent);

    }



    /**
     * Same attribute handling as fabricLogClickEvent, but it builds a custom event named by
     * contentName instead of a content view, and sends it with logCustom.
     */
    public void fabricCustomLogEvent(String contentName,
                                      HashMap<String, Object> customAttribute) {
        if (customAttribute == null) {
            customAttribute = new HashMap<>();
        }
        if (Session.getBooleanPref(getContext(), "ISLOGGEDIN")) {
            customAttribute.put("userType", "parent");
        } else {
            customAttribute.put("userType", "community");
        }



        CustomEvent customEvent=new CustomEvent(contentName);
        if (customAttribute != null && customAttribute.size() > 0) {
            for (String key : customAttribute.keySet()) {
                 customEvent.putCustomAttribute(key, customAttribute.get(key).toString());
                Loggers.D("HashMap ", key + "  --  " + customAttribute.get(key));
            }
        }

        Answers.getInstance().logCustom(customEvent);


    }


    /**
     * Walks the TabLayout's first child, the strip that holds one view group per tab, and gives
     * every TextView inside each tab the bold font from the app's assets. It reaches only the tab
     * views that exist when it is called, so it must run after the tabs are added. The font file
     * is loaded again for each text view it finds.
     */
    public void setUpTabs(TabLayout tabLayout, final String[] TabList, float textsize) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadPro-Bold.otf"));
                }
            }
        }
    }

    public void invalidateTabs(TabLayout tabLayout, int selecected, int unselectedcolorcode, int selectedcolorcode) {
        Loggers.D("tabLayout ", "" + tabLayout.getTabCount());

    }




    public static void setOverflowButtonColor(Toolbar toolbar, int color) {


        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            final Drawable drawable = toolbar.getMenu().getItem(i).getIcon();
            if (drawable != null) {
                final Drawable wrapped = DrawableCompat.wrap(drawable);
                // mutate gives the wrapped drawable its own state, so the tint does not carry over
                // to other drawables that share the same resource.
                DrawableCompat.setTint(wrapped.mutate(), color);
                toolbar.setOverflowIcon(wrapped);

            }
        }


    }

    public static void setOverflowNavigationIconColor(Toolbar toolbar, int color) {


        Drawable drawable = toolbar.getNavigationIcon();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable.mutate(), color);
            toolbar.setOverflowIcon(drawable); // Set updated drawable to toolbar
        }


    }

}

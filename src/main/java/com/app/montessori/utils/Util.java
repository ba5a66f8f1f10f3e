/*
 * Static helpers used across the app: network and UI feedback, asset and cache-file I/O, input
 * checks, JSON and multipart request building, map and calendar intents, density conversions and,
 * above all, many converters that parse a server timestamp in the "yyyy-MM-dd'T'HH:mm" pattern and
 * print one field of it. Each converter builds fresh SimpleDateFormat objects on every call and
 * never throws, falling back to "0" or to its input. Many converters come in two forms: one gives
 * the parser a zone looked up from the device calendar, the other, named "WithoutTimeZone", leaves
 * both parser and formatter on the default zone. addToCalender ties several helpers together: it
 * writes an event and a reminder into the Calendar provider, building the recurrence rule from
 * getRRuleForRecurring, getRRuleForDays and getWithoutTimeZoneDateYYYYMMDD, then reports through
 * ShowToast. gson() and CollectionAdapter back printRawResponse.
 */
package com.app.montessori.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.montessori.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no per-instance state; only getDate(long) and getAgeInMonths need an instance, and every
 * other member is static.
 */
public class Util {
    /**
     * Process-wide value that starts at -1; being public and static, any code in the app can read
     * or overwrite it, so a change made by one screen is seen by all others.
     */
    public static int prePosition = -1;

    /**
     * Gives true whenever the system reports any active network, without asking whether it is
     * actually connected; only a null NetworkInfo gives false. getActiveNetworkInfo needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

    public static void ShowToast(Context context, String Message) {
        Toast.makeText(context, Message, Toast.LENGTH_SHORT).show();
    }

    public static void ShowSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Same long snackbar as the two-argument form, but it finds the design library's message view
     * by R.id.snackbar_text and paints its text with R.color.white before showing.
     */
    public static void ShowSnackBar(View view, Context context, String message) {
        Snackbar snackbar =Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * Reads an asset bundled in the APK, not a file on storage, line by line and joins the lines
     * with no separator, so a three-line JSON asset comes back as one line. Every failure is
     * swallowed: the result is whatever was read before it, or "" when the asset cannot be opened.
     */
    public static String ReadFromFile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, Context.MODE_WORLD_READABLE);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Each non-null layer is closed on its own; closing a stream a second time does
            // nothing, so the order of the three calls does not matter.
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }

    /**
     * Matches the whole text: a local part of letters, digits, underscore, hyphen or plus,
     * optionally followed by dot-separated segments without plus, then "@", a domain of labels,
     * and a last label of at least two letters. Two dots in a row, or a domain with no dot, fail.
     * The pattern is compiled again on every call.
     */
    public static boolean isEmailValid(CharSequence email) {
        Pattern EMAIL_PATTERN = Pattern.compile(
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Uses the platform WEB_URL pattern with matches(), so any text around the URL makes it fail;
     * the scheme part of that pattern is optional.
     */
    public static boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Returns the package's integer versionCode turned into text, for example "12", not the
     * versionName; it stays null only when the app's own package cannot be found.
     */
    public static String getAppVersionName(Context context) {
        String version=null;
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * For each signing certificate of the app, logs the Base64 of its SHA-1 digest ("SHA" is the
     * standard Java alias for SHA-1). Nothing is returned, so the value is only visible in the
     * debug log; Base64.DEFAULT also ends the string with a newline.
     */
    public static void genrateHaskKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Loggers.D("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Loggers.E("EventzIn Util >>>> ", e.getMessage());
        }

    }

    /**
     * Serializes through gson(), so null fields are written and empty collections appear as null
     * rather than []; the same JSON string is logged and returned.
     */
    public static String printRawResponse(Object response) {
        String data = gson().toJson(response);
        Loggers.D("RawData ","   "+ data);
        return data;
    }

    /**
     * Wraps a plain string as a request body typed multipart/form-data, for use as one text field
     * of a multipart upload.
     */
    @NonNull
    public static RequestBody createPartFromString(String descriptionString) {
        String MULTIPART_FORM_DATA = "multipart/form-data";
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Builds a geo URI of the form "geo:0,0?q=<lat>,<long>(<label>)" and sends it straight to the
     * Google Maps activity. If Maps is missing, it opens the Maps page of the Play Store app, then
     * the web store page; an ActivityNotFoundException from that last attempt is not caught here
     * and reaches the caller.
     */
    public static void openMap(Context context, String  latitude, String  longitude, String label) {
        try {
            String map = "geo:0,0?q=" + latitude + "," + longitude + "(" + label + ")";
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
            intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
       context.startActivity(intent);

        } catch (ActivityNotFoundException innerEx) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps")));
            } catch (ActivityNotFoundException ex) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps")));

            }
            innerEx.printStackTrace();
        }
    }

    /**
     * Reads a file from the app's cache directory and joins its lines with no separator. A missing
     * file or read error is printed and the buffer holds whatever was read, possibly nothing. The
     * whole content is also written to the debug log.
     */
    public static StringBuffer readFile(Context context, String filename) {
        StringBuffer buffer = new StringBuffer();
        try {
            File file = new File(context.getCacheDir(), filename);
            BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

            String line = "";

            while ((line = input.readLine()) != null) {
                buffer.append(line);
            }
            Loggers.D(filename, buffer.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Replaces the named cache file's content with the string encoded in the platform default
     * charset; FileOutputStream truncates the old content. IOExceptions are printed by the inner
     * catch; other failures, such as a null content, reach the outer catch and are logged.
     */
    public static void writeFile(Context context, String content, String filename) {
        try {
            try {
                File file = new File(context.getCacheDir(), filename);
                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(content.getBytes());
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            Log.e("com", "Unable to write to the file.");
        }
    }

    /**
     * Parses only the leading "yyyy-MM-dd'T'HH:mm" part: SimpleDateFormat stops once the pattern
     * is satisfied, so trailing seconds, millis or "Z" are ignored, not rejected. Parsing is
     * lenient, so an out-of-range field such as month 13 rolls into the next year. Output is the
     * abbreviated month then the four-digit year in the device locale; unparseable input comes
     * back unchanged.
     */
    public static String covertTimeDateMyUploads(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            // The parser's zone comes from looking up the text form of the device calendar's zone,
            // while the output formatter keeps the default zone; the "WithoutTimeZone" methods
            // leave out this step so both sides share the default zone.
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("  Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Compares only calendar dates: parse reads "yyyy-MM-dd" from the start and ignores the rest,
     * so two timestamps on the same day at different hours compare equal. Any parse failure, null
     * included, leaves the result false; every comparison is logged at error level.
     */
    public static boolean isSameDateOrNot(String timeStamp, String totimeStamp) {
        boolean sameDate =false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            Date fromdate = sdf.parse(timeStamp);
            Date todate = sdf.parse(totimeStamp);
            if (fromdate.equals(todate))
            {
                sameDate =true;
            }
            Loggers.E("Util isSameDateOrNot >>>> ", timeStamp+" "+totimeStamp+" "+sameDate);


        } catch (Exception e) {

        }
        return sameDate;
    }

    /**
     * Two-digit month number, "01" to "12"; unlike several sibling converters it returns "0", not
     * the input, when parsing fails.
     */
    public static String getMonthNumber(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("MM", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
        }
        return result;
    }

    /**
     * 24-hour clock time, so an input ending in "T18:05" gives "18:05" when parser and formatter
     * use the same zone; failure returns the input.
     */
    public static String getTimeHHmm(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Parses in the default zone, the same one the formatter uses, so the result is the input's
     * own month field; failure gives "0".
     */
    public static String getMonthNumberWithoutZone(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("MM", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
        }
        return result;
    }

    /**
     * Reads a full ISO string with millis and a literal 'Z' (matched as text, so the time is read
     * in the default zone), adds one calendar day and prints year, month and day digits with no
     * separators. "yyy" prints the full year because only a two-letter year is shortened; day 31
     * of month 3 gives day 1 of month 4. addToCalender uses the result as the Until limit of a
     * rule, so occurrences on the given end day fall before it. Failure returns the input.
     */
    public static String getWithoutTimeZoneDateYYYYMMDD(String timeStamp, boolean isAllDay) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("yyyMMdd", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.DATE, 1);//add 1 day
            Date nextDay = cal.getTime();
            timeStamp = output_new.format(nextDay).replace("T000000", "T120000");


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
        }
        return timeStamp;
    }


    /**
     * Full month name in the device locale, such as "March" in English; each conversion is logged
     * at error level and failure returns "0".
     */
    public static String getMonthName(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("MMMM", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);

            Loggers.E("Util covertTimeDate >>>> ", timeStamp + "  >>>>  " + result);
        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
        }
        return result;
    }

    /**
     * Same full month name, but parsed in the default zone; failure returns "0".
     */
    public static String getMonthNamewithoutTimeZone(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("MMMM", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);

            Loggers.E("Util covertTimeDate >>>> ", timeStamp + "  >>>>  " + result);
        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
        }
        return result;
    }

    /**
     * Abbreviated month name, such as "Mar" in English; failure returns "0".
     */
    public static String getMonthShortName(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("MMM", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);

            Loggers.E("Util covertTimeDate >>>> ", timeStamp + "  >>>>  " + result);
        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
        }
        return result;
    }
    /**
     * Full weekday name read in the default zone; failure returns the input.
     */
    public static String getDayFullNameWithouTimeZone(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("EEEE", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Same abbreviated month as getMonthShortName but in the default zone; on failure it prints
     * the stack trace, logs at debug level and returns the input instead of "0".
     */
    public static String getWithoutTimeZoneMonthShortName(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("MMM", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);

            Loggers.E("Util covertTimeDate >>>> ", timeStamp + "  >>>>  " + result);
        } catch (Exception e) {e.printStackTrace();
            Loggers.D("Util covertTimeDate >>>> ", e.getMessage());
            result=timeStamp;
        }
        return result;
    }

    /**
     * Date part as "yyyy-MM-dd"; because the parser and formatter zones can differ, the printed
     * day can move away from the input's own day when the shift crosses midnight. Failure returns
     * the input.
     */
    public static String getDate(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }
    /**
     * Both sides use the default zone, so valid input gives its own first ten characters back in
     * "yyyy-MM-dd" form; failure returns the input.
     */
    public static String getWithoutTimeZoneDate(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Day first, two-digit year last: day 5 of month 3 prints "05/03/" then the year's last two
     * digits. result has no initial value; both the success and failure paths assign it.
     */
    public static String getWithoutTimeZoneDateYearLast(String timeStamp) {
        String result ;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * 12-hour time with a day-period marker from the device locale, so 18:05 prints as "06:05 PM"
     * in English. On failure, "" + timeStamp turns a null input into the text "null".
     */
    public static String getTime(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            SimpleDateFormat output_new = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);
        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = "" + timeStamp;
        }
        return result;
    }


    /**
     * Same 12-hour format with parser and formatter in the default zone; failure returns the
     * input, or "null" for a null input.
     */
    public static String getWithoutTimeZoneTime(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            SimpleDateFormat output_new = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);
        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = "" + timeStamp;
        }
        return result;
    }
    /**
     * Two-digit day of month, "01" to "31"; failure returns the input.
     */
    public static String getDay(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));
            SimpleDateFormat output_new = new SimpleDateFormat("dd", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);

        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Day of month in the default zone; failure prints the stack trace, logs at debug level and
     * returns the input.
     */
    public static String getWithoutTimeZoneDay(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("dd", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);

        } catch (Exception e) {e.printStackTrace();
            Loggers.D("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Private instance helper: DateFormat.format accepts a Number and treats it as epoch
     * milliseconds, printed as "dd-MM-yyyy" in the default locale and zone.
     */
    private String getDate(long time_stamp_server) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        return formatter.format(time_stamp_server);
    }

    /**
     * Picks an English ordinal suffix by numeric value: 1, 21 and 31 take "st"; 2 and 22 "nd"; 3
     * and 23 "rd"; everything else, 11 to 13 included, "th". The digits stay as given, so "01"
     * becomes "01st". Null or empty becomes "0th", and non-numeric text makes parseInt throw,
     * which also yields "0th".
     */
    public static String getPostFixDayFormat(String day) {
        String result = "0";
        try {
            if (day==null)
                day = "0";
            else if (day.equalsIgnoreCase(""))
                day = "0";
            if (Integer.parseInt(day) == 1 || Integer.parseInt(day) == 21 || Integer.parseInt(day) == 31) {
                day = day + "st";
            } else if (Integer.parseInt(day) == 2 || Integer.parseInt(day) == 22) {
                day = day + "nd";
            } else if (Integer.parseInt(day) == 3 || Integer.parseInt(day) == 23) {
                day = day + "rd";
            } else {
                day = day + "th";
            }
            result = day;

        } catch (Exception e) {
            try {
                result = "0" + "th";
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Full weekday name in the default zone; failure returns the input.
     */
    public static String getWithoutTimeZoneDayNameFull(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("EEEE", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Abbreviated weekday, such as "Tue" in English; failure returns the input.
     */
    public static String getDayName(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("EE", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }
    /**
     * Abbreviated weekday in the default zone; failure returns the input.
     */
    public static String getWithoutTimeZoneDayName(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("EE", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Turns a birth timestamp into text: whole years when at least one, otherwise months. Year and
     * day come from formatting the parsed date, the month from Date.getMonth, which is 0-based as
     * Calendar.set expects. Any failure, such as an unparseable input, returns the input followed
     * by " years old".
     */
    public static String getAge(String timeStamp) {
        String result = "0";
        int age = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_year = new SimpleDateFormat("yyyy", Locale.getDefault());
            SimpleDateFormat output_day = new SimpleDateFormat("dd", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            String s_year = output_year.format(d);
            String s_day = output_day.format(d);
            int year = Integer.parseInt(s_year);
            int month = d.getMonth();
            int day = Integer.parseInt(s_day);
            Calendar dateOfBirth = Calendar.getInstance();
            Calendar today = Calendar.getInstance();

            dateOfBirth.set(year, month, day);

            // Starts from the plain difference in years, then takes one off when today's day of
            // the year comes before the birth day of the year, as no birthday has passed yet.
            age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR);

            if (today.get(Calendar.DAY_OF_YEAR) < dateOfBirth.get(Calendar.DAY_OF_YEAR)){
                age--;
            }

            // Example: born month 11 day 20, today month 3 day 10 of the next year. The years give
            // 1, and the earlier day of year drops it to 0. Months are 3 - 11 = -8, so this branch
            // sets them to 12 - 11 + 3 = 4, and day 10 before day 20 lowers that to 3, giving "3
            // months old".
            if(age < 1 ){
                int  month1 = today.get(Calendar.MONTH)+1;
                int  diffM = dateOfBirth.get(Calendar.MONTH)+1;
                int ageInMonths = month1 - diffM;
                if (ageInMonths < 0) {
                    age--;
                    ageInMonths = 12 - diffM + month1;
                    if(today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH))
                        ageInMonths--;
                } else if (ageInMonths == 0 && today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH)) {
                    age--;
                    ageInMonths = 11;
                } else if (today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH)) {
                    ageInMonths--;
                }
                result = ageInMonths + " months old";
            }
            else{
                result = age + " years old";
            }
        } catch (Exception e) {
            result = timeStamp + " years old";
        }

        return result;
    }

    public void getAgeInMonths() {
    }

    /**
     * Full weekday name; failure returns the input.
     */
    public static String getDayFullName(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("EEEE", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Four-digit year; failure returns the input.
     */
    public static String getYear(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())));

            SimpleDateFormat output_new = new SimpleDateFormat("yyyy", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Four-digit year read in the default zone; failure returns the input.
     */
    public static String getYearwithoutTimeZone(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("yyyy", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Last two digits of the year, read in the default zone; failure returns the input.
     */
    public static String getYearwithoutTimeZoneShort(String timeStamp) {
        String result = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            SimpleDateFormat output_new = new SimpleDateFormat("yy", Locale.getDefault());
            Date d = sdf.parse(timeStamp);
            result = output_new.format(d);


        } catch (Exception e) {
            Loggers.E("Util covertTimeDate >>>> ", e.getMessage());
            result = timeStamp;
        }
        return result;
    }

    /**
     * Both date strings must begin with the "yyyy-MM-dd'T'HH:mm" pattern. Parse errors, a null
     * date or Location, and a device with no writable visible calendar all throw to the caller, so
     * the success toast appears only after the event and its reminder are both inserted. flag
     * marks an all-day event; FREQ is -1 for a single event or 1 to 4 for daily, weekly, monthly
     * or yearly. Calendar write permission must be granted at run time; the annotation only
     * silences the lint check.
     */
    @SuppressLint("MissingPermission")
    public static void addToCalender(Context context, String date, String enddate, boolean flag, String title, String description, String Location, int FREQ, List<Integer> recurrenceDays,boolean IsEndless,String enddateRecurringDate) throws Exception {
        Loggers.D("AddCalender Data date ", date + " enddate " + enddate + " flag " + flag + " title " + title + " description " + description + " Location " + Location+ " FREQ "+FREQ+ " recurrenceDays "+recurrenceDays
        +" enddateRecurringDate " +enddateRecurringDate);
        // A missing end makes the event start and end at the same moment.
        if (enddate == null)
            enddate = date;
        // A start of at most 14 characters, cut just after the hour and its colon, gets "00"
        // appended so it has a minutes field to parse.
        if (date.length() <= 14)
            date = date + "00";
        // The parse below ignores everything after the minutes, so a midnight-UTC string now
        // starts at local noon of that date instead of local midnight.
        date = date.replace("T00:00:00.000Z", "T12:00:00.000Z");
        enddate = enddate.replace("T00:00:00.000Z", "T12:00:00.000Z");

        Loggers.D("Add Calender Data date 2", date + " enddate " + enddate + " flag " + flag + " title " + title + " description " + description + " Location " + Location+ " FREQ "+FREQ+ " recurrenceDays "+recurrenceDays
                +" enddateRecurringDate " +enddateRecurringDate);

        // Locale.ENGLISH keeps digit parsing the same whatever the device language; both dates are
        // read in the default zone. Setting the zone on the calendars does not move the instant,
        // so getTimeInMillis returns the same millis the Date holds.
        Date startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse(date);
        Date endDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse(enddate);
        TimeZone timeZone = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(timeZone);
        cal.setTime(startDate);
        long startCalTime = cal.getTimeInMillis();
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeZone(timeZone);
        calEnd.setTime(endDate);
        long endCalTime = calEnd.getTimeInMillis();
        ContentValues event = new ContentValues();
        // Calendar ids differ from device to device: the event goes into the first visible
        // calendar of the device that takes new events. Without one the lookup throws.
        Cursor calendars = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + "=1 AND " + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=" + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR, null, CalendarContract.Calendars._ID);
        calendars.moveToFirst();
        event.put(CalendarContract.Events.CALENDAR_ID, calendars.getLong(0));
        calendars.close();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // Removes ", ,", "null," and ", null" from the location text, so "null, Hall, null"
        // becomes " Hall".
        event.put(CalendarContract.Events.EVENT_LOCATION, Location.replaceAll("(, ,)|(null,)|(, null)", ""));
        event.put(CalendarContract.Events.DTSTART, startCalTime);
        // Only an all-day flag writes ALL_DAY; otherwise the column is left out of the row.
        if (flag) {
            event.put(CalendarContract.Events.ALL_DAY, 1);
        }
        // Example: FREQ 2 with days [1, 3] and an end date gives
        // "FREQ=WEEKLY;Byday=MO,WE;Until=<next day's digits>;Interval=1". Null or empty days leave
        // out Byday, and IsEndless leaves out Until; a FREQ outside 1 to 4 gives an empty
        // frequency part.
        if(FREQ!=-1){
            String rules = getRRuleForRecurring(FREQ)+ (recurrenceDays!=null&&recurrenceDays.size()>0?";Byday="+getRRuleForDays(recurrenceDays):"")
                    + (!IsEndless?";Until="+getWithoutTimeZoneDateYYYYMMDD(enddateRecurringDate, flag) + "":"")+";Interval=1";
            Loggers.D("rules12345 " ,rules);
            // The duration below is in whole seconds: a one-hour instance gives 3,600,000 ms /
            // 1000, so "P3600S".
            event.put(CalendarContract.Events.RRULE, rules);
            // A recurring event takes the length of each instance as a duration, not an end.
            event.put(CalendarContract.Events.DURATION, "P" + (endCalTime - startCalTime) / 1000 + "S");
        }
        else {
            // A single event gets an explicit end time and a null rule instead.
            event.putNull(CalendarContract.Events.RRULE);
            event.put(CalendarContract.Events.DTEND, endCalTime);
        }
        // HAS_ALARM is set because one reminder row is added below; the event's zone is the device
        // default, the same zone used to read both dates.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        ContentValues reminders = new ContentValues();
        // The insert returns the new event's URI, whose last path segment is its row id; the
        // reminder row refers to that id and raises an alert 10 minutes before the start. A null
        // URI from a refused insert makes getLastPathSegment throw before any reminder is written.
        Uri insertEventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        reminders.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(insertEventUri.getLastPathSegment()));
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        reminders.put(CalendarContract.Reminders.MINUTES, 10);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
        System.out.println("flag " + flag);
        long eventID = Long.parseLong(insertEventUri.getLastPathSegment());
        System.out.println("eventID " + eventID);
        Loggers.D("event " , event.toString());
        ShowToast(context, "Added to calendar successfully!");
    }

    /**
     * Logs the event first, then applies collection and session settings again on every call:
     * collection on, minimum session 5,000 ms, session timeout 1,000,000 ms.
     */
    public static void googleAnalytics(Context context, Bundle bundle, String eventName) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, bundle);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        mFirebaseAnalytics.setMinimumSessionDuration(5000);
        mFirebaseAnalytics.setSessionTimeoutDuration(1000000);
    }

    /**
     * Width in pixels of the default display's usable area as reported by Display.getSize.
     */
    public static int getScreenWidth(Activity activity) {
        final Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Converts dp to pixels with the device density, then truncates: at density 2.625, 10 dp gives
     * 26.25 and returns 26. convertDpToPixel keeps the fraction.
     */
    public static int dp(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }


    /**
     * Shared filter that accepts an edit only when every inserted character is a letter or digit,
     * in any script. One other character rejects the whole insertion: pasting "ab c" inserts
     * nothing, because "" replaces it, while null keeps the input as typed. Deletions pass, since
     * their source range is empty.
     */
    public static InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };


    /**
     * Applies only when the view's layout params support margins; other views are left unchanged.
     * Values are pixels, so dp amounts need dp() first; requestLayout makes the parent lay the
     * view out again with the new margins.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Loads a font from the assets folder by its relative path; each call creates a new Typeface.
     */
    public static Typeface getTypeface(Context context, String fontpath) {
        return Typeface.createFromAsset(context.getAssets(), fontpath);
    }

    /**
     * Drops a zero fraction: "5.0" becomes "5", "5.50" stays as given, null becomes "0".
     * Math.round gives a long, so "1e3" becomes "1000". Non-numeric text makes parseDouble throw
     * NumberFormatException to the caller.
     */
    public static String isRoundFigure(String number) {
        if(number==null)
            number ="0";
        else  if (Double.parseDouble(number) == Math.round(Double.parseDouble(number)))
            number = Math.round(Double.parseDouble(number))+"";
        return number;
    }

    /**
     * DrawableCompat.wrap may return a different object from d, so callers must use the returned
     * drawable for the tint to show.
     */
    public static Drawable setTint(Drawable d, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Case-insensitive lookup of an activity type name to its icon; "message", "activity" and any
     * unknown name fall back to activity_activity, and "accident" maps to activity_incident.
     */
    public static int getActivityDrawable(String activityName) {
        int resID = R.drawable.activity_activity;
        if (activityName.equalsIgnoreCase("dropOffPickUp"))
            resID = R.drawable.activity_drop_off;
        else if (activityName.equalsIgnoreCase("message"))
            resID = R.drawable.activity_activity;
        else if (activityName.equalsIgnoreCase("photo"))
            resID = R.drawable.activity_photo;
        else if (activityName.equalsIgnoreCase("meals"))
            resID = R.drawable.activity_meal;
        else if (activityName.equalsIgnoreCase("bottle"))
            resID = R.drawable.activity_bottle;
        else if (activityName.equalsIgnoreCase("diaper"))
            resID = R.drawable.activity_diaper;
        else if (activityName.equalsIgnoreCase("potty"))
            resID = R.drawable.activity_potty;
        else if (activityName.equalsIgnoreCase("sleep"))
            resID = R.drawable.activity_sleep;
        else if (activityName.equalsIgnoreCase("activity"))
            resID = R.drawable.activity_activity;
        else if (activityName.equalsIgnoreCase("accident"))
            resID = R.drawable.activity_incident;
        else if (activityName.equalsIgnoreCase("milestone"))
            resID = R.drawable.activity_milestone;
        else if (activityName.equalsIgnoreCase("medicines"))
            resID = R.drawable.activity_medicine_administered;
        else if (activityName.equalsIgnoreCase("mood"))
            resID = R.drawable.activity_mood;
        else if (activityName.equalsIgnoreCase("medicines"))
            resID = R.drawable.activity_medicine_administered;
        return resID;
    }

    /**
     * Builds a new Gson on each call; serializeNulls keeps null fields in the output, and the
     * hierarchy adapter covers every Collection subtype, lists and sets alike.
     */
    public static Gson gson() {
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .create();
    }

    public static class CollectionAdapter implements JsonSerializer<Collection<?>> {
        @Override
        public JsonElement serialize(Collection<?> src, Type typeOfSrc, JsonSerializationContext context) {

            // Null or empty collections map to null instead of "[]"; all others are built element
            // by element through the context, so each element's own adapters still apply.
            if (src == null || src.isEmpty()) // exclusion is made here
                return null;

            JsonArray array = new JsonArray();

            for (Object child : src) {
                JsonElement element = context.serialize(child);
                array.add(element);
            }

            return array;
        }
    }

    /**
     * Current local time in the same pattern the converters parse, to the minute; seconds are
     * dropped.
     */
    public static String changeDateFormate() {

        final Calendar c = GregorianCalendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
        return sdf.format(c.getTime());
    }


    /**
     * Shifts a "yyyy-MM-dd" date by daycount days through Calendar.add, which rolls over months
     * and years: day 31 of month 1 plus 1 gives day 1 of month 2, and a negative count moves back.
     * Text after the date is ignored; a parse error reaches the caller.
     */
    public static String getDateByNextAndPrevious(String sDate, int daycount) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


        Date date = df.parse(sDate);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, daycount);  // number of days to add

        String shiftedDate = df.format(c.getTime());

        Loggers.D("yesterdayAsString ",shiftedDate +"   ->>>>> "+daycount);
        return shiftedDate;


    }

    /**
     * Prints the current moment as UTC clock text, then reads it back with the deprecated
     * Date(String), which treats it as local time. The returned instant is therefore moved by the
     * local offset: in a zone two hours ahead of UTC it is two hours earlier than now.
     * Milliseconds are lost in the round trip.
     */
    public static Date localToGMT() {
        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Date(sdf.format(date));
    }

    /**
     * Adds the zone's offset at that instant, daylight saving included; in a zone 5 hours 30
     * minutes ahead that is 19,800,000 ms. The zone is found again from its ID.
     */
    public static Date gmttoLocalDate(Date date) {


        String timeZone = Calendar.getInstance().getTimeZone().getID();
        long timeDate = date.getTime();

        // Format for local TimeZone
        return new Date(timeDate + TimeZone.getTimeZone(timeZone).getOffset(timeDate));

    }

    /**
     * Falls back to the default for null, empty, space-only, or "null" in any case with
     * surrounding spaces; other values come back untrimmed, so " a " stays " a ". Only the space
     * character counts as blank in the last test, so a value holding just a tab is kept.
     */
    public static String setHandleStringException(String values, String defaultValues) {
        String finalValues =defaultValues;
        if(values== null||values.trim().equalsIgnoreCase("null")||values.length()==0||values.replace(" ","").length()==0)
            finalValues = defaultValues;
        else
            finalValues = values;

        return finalValues;

    }

    /**
     * Scales by densityDpi / 160: at 480 dpi the factor is 3, so 10 dp gives 30.0 px; the result
     * is not rounded.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into db
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px value
     */
    public static float convertPixelsToDp(float px, Context context){
        // Exact inverse of convertDpToPixel up to float rounding: 30 px at 480 dpi gives 10.0 dp.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Codes 1 to 4 map to daily, weekly, monthly and yearly rule parts; any other value, -1
     * included, returns "".
     */
    public static String getRRuleForRecurring(int recurring) {
        String value = "";
        if (recurring == 1) {
            value = "Freq=DAILY";
        } else if (recurring == 2) {
            value = "FREQ=WEEKLY";
        } else if (recurring == 3) {
            value = "FREQ=MONTHLY";
        } else if (recurring == 4) {
            value = "FREQ=YEARLY";
        }

        return value;
    }

    /**
     * Day codes 0 to 6 map to SU through SA; other codes are dropped, order and duplicates are
     * kept, so [3, 1] gives "WE,MO". Null or empty gives "".
     */
    public static String getRRuleForDays(List<Integer> recurrenceDays) {
        String value = "";
        List<String> dataList = new ArrayList<>();
        if (recurrenceDays != null && recurrenceDays.size() > 0) {
            for (int i = 0; i < recurrenceDays.size(); i++) {
                if (recurrenceDays.get(i) == 0) {
                    dataList.add("SU");
                } else if (recurrenceDays.get(i) == 1) {
                    dataList.add("MO");
                } else if (recurrenceDays.get(i) == 2) {
                    dataList.add("TU");
                } else if (recurrenceDays.get(i) == 3) {
                    dataList.add("WE");
                } else if (recurrenceDays.get(i) == 4) {
                    dataList.add("TH");
                } else if (recurrenceDays.get(i) == 5) {
                    dataList.add("FR");
                } else if (recurrenceDays.get(i) == 6) {
                    dataList.add("SA");
                }
            }
        }
        value = TextUtils.join(",", dataList);
        return value;
    }


    /**
     * Lists each day from start to end inclusive, all in ISO form with millis and a literal 'Z'.
     * The 'Z' is matched as text, so both parsing and printing use the default zone and the time
     * of day carries through. Start and end two days apart at the same hour give three entries; an
     * end before the start gives an empty list. A failed parse is printed and leaves that date
     * null, so the getTime call that follows throws.
     */
    public static List<String> getDates(String str_date,String end_date){

        List<String> dates = new ArrayList<>();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date startDate = null;
        try {
            startDate = formatter.parse(str_date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date endDate = null;
        try {
            endDate = formatter.parse(end_date);
        } catch (Exception e) {
            e.printStackTrace();
        }


        long interval = 1000 * 60 * 60 * 24; // 1 day in millis
        long endTime =endDate.getTime() ;
        long curTime = startDate.getTime();
        // The fixed step adds exactly 24 hours, so across a daylight-saving change the printed
        // hour moves by one.
        while (curTime <= endTime) {
            SimpleDateFormat output_new = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            Loggers.D("dateformat5es " , output_new.format(new Date(curTime)));
            dates.add(output_new.format(new Date(curTime)));
            curTime += interval;
        }
        return dates;
    }


}

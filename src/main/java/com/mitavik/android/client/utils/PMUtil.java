/*
 * Static helpers for an Android client. They cover input and connectivity checks, text for
 * durations, prices and time zones, ListView sizing and a collapse animation, drawing a QR code
 * with a fullscreen preview, rounding reservation times, and reading error headers from Retrofit
 * responses. No method keeps state between calls; each works only from its arguments plus the
 * device clock, locale, display and resources. Several methods come in overloaded pairs
 * (Calendar/Date, TimeZone/ZoneId) that repeat the same logic, so a change to one must be copied
 * to its twin. generateQrCode relies on the private resize helper both for the inline image and
 * for the dialog preview.
 */
package com.mitavik.android.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;
import com.mitavik.android.client.R;

import io.mitavik.api.shared.models.zone.Zone;
import io.mitavik.utils.utils.DateFormatHelper;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * Every member is static and every field is a constant, so calls share nothing with each other.
 */
@SuppressWarnings("WeakerAccess")
public class PMUtil {
    public static final String NO_RESPONSE_IN_LOGIN = "Authentication Failure:  No body was returned";
    public static final String NO_TOKEN_IN_LOGIN = "Authentication token was not returned during login.";
    public static final int VEHICLE_LIMIT = 5;
    public static final int REQUEST_QR_CAMERA = 23;

    /**
     * Header names read by getErrorMessage; the lowercase one is checked first and the mixed-case
     * one is only a fallback when the first is absent or empty.
     */
    private static final String PM_ERROR_MESSAGE    = "pmerrormessage";
    private static final String LEGACY_PM_ERROR_MESSAGE = "PmErrorMessage";
    private static final String TAG = PMUtil.class.getSimpleName();

    /**
     * Tests if the email is valid or not
     */
    public static final boolean isValidEmail(CharSequence email) {
        // TextUtils.isEmpty turns null and zero-length input into false before the platform email
        // pattern runs, and matches() requires the whole sequence to fit the pattern, not just
        // part of it.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Tests if there is an internet connection
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing ConnectivityManager or no active network all give false; true
        // only means the active network reports itself connected.
        if (context == null) {
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            return (activeNetwork != null && activeNetwork.isConnected());
        }
    }

    /**
     * Strings longer than pLen are cut to pLen - 3 characters plus "...", so the result is exactly
     * pLen long; e.g. "Downtown Garage" with pLen 10 becomes "Downtow...". Shorter strings come
     * back unchanged. pStr must be non-null, and pLen must be at least 3 whenever truncation
     * happens or substring throws.
     */
    public static String getTruncated( String pStr, int pLen) {
        return pStr.length() > pLen ? pStr.substring(0, pLen - 3 )+"..." : pStr;
    }

    /**
     * Splits a minute count into days, hours and minutes, each padded to two digits; e.g. 1505
     * gives 25 hours, which becomes 1 day and 1 hour, with 5 minutes left, so "01:01:05". Days are
     * not capped, so 100 days or more print three digits.
     */
    public static String formatMinutesToTimeDuration(int minutes) {
        int hours = minutes / 60;
        int days = hours / 24;
        hours = hours % 24;
        minutes = minutes % 60;
        return getTwoDigit(days) + ":" + getTwoDigit(hours) + ":" + getTwoDigit(minutes);
    }

    /**
     * Hours are not folded into days and seconds are always "00"; e.g. 1505 minutes gives
     * "25:05:00".
     */
    public static String formatMinutesToTimeDurationHHMMSS(int minutes) {
        int hours = minutes / 60;
        minutes = minutes % 60;
        return getTwoDigit(hours) + ":" + getTwoDigit(minutes) + ":00";
    }

    /**
     * Only values below 10 get a leading zero; longer values pass through as they are.
     */
    private static String getTwoDigit(int number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * Uses the currency format of the device's default locale, so symbol, separators and fraction
     * rounding follow that locale; null yields an empty string rather than a formatted zero.
     */
    public static String formatPrice(BigDecimal value) {
        if (value != null) {
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            return formatter.format(value);
        }
        return "";
    }

    /**
     * An empty list gives true; the list and its elements must be non-null, because each Boolean
     * is unboxed in the condition.
     */
    public static boolean areAllFalse(List<Boolean> array) {
        for (Boolean b : array) if (b) return false;
        return true;
    }

    /**
     * Builds one font tag per character: colons and leading zeros get the light grey, and every
     * character from the first other one onward gets the dark grey. numberStarted is set only by a
     * character that is neither a colon nor a leading zero, so in "00:10" both leading zeros and
     * the colon are light while "1" and the trailing "0" are dark; "00:00" comes out entirely
     * light.
     */
    public static Spanned getHtmlFormattedTime (String text) {
        String formattedText = "";
        boolean numberStarted = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if(ch == ':') {
               formattedText +=  "<font color='#d7d7d7'>" + ch + "</font>";
            } else if (ch == '0' && !numberStarted) {
                formattedText +=  "<font color='#d7d7d7'>" + ch + "</font>";
            } else {
                formattedText +=  "<font color='#444444'>" + ch + "</font>";
                numberStarted = true;
            }
        }
        return Html.fromHtml(formattedText);
    }

    /**
     * Unlike the one-argument version, zeros get no special treatment: only colons are light grey,
     * and every other character takes the caller's color string, which is inserted into the markup
     * as given.
     */
    public static Spanned getHtmlFormattedTime (String text, String color) {
        String formattedText = "";
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if(ch == ':') {
                formattedText +=  "<font color='#d7d7d7'>" + ch + "</font>";
            } else {
                formattedText +=  "<font color='" + color + "'>" + ch + "</font>";
            }
        }
        return Html.fromHtml(formattedText);
    }

    /**
     * Multiplies by 60,000 in long arithmetic after unboxing, so 90 minutes gives 5,400,000; a
     * null argument throws on unboxing.
     */
    public static Long minutesToMilliseconds(Long minutes) {
        return minutes * 60 * 1000;
    }

    /**
     * Uses the same day/hour/minute split as formatMinutesToTimeDuration but emits only the
     * non-zero parts, with localized unit strings. The plural suffix is added only when hours
     * exceed one, and a single hour gets a space instead; e.g. 1505 gives "1" plus the day unit,
     * "1" plus the hours unit and a space, then "5" plus the minutes unit. Zero or negative input
     * returns an empty string.
     */
    public static String getFormattedTimeString(int minutes, Resources resources) {
        int hours   = minutes / 60;
        int days    = hours / 24;
        hours       = hours % 24;
        minutes     = minutes % 60;

        String text = "";
        if (days > 0) {
            text =  days + resources.getString(R.string.short_day);
        }

        if (hours > 0) {
            text += hours + resources.getString(R.string.short_hours);
            if(hours > 1) {
                text += resources.getString(R.string.short_plural);
            } else {
                text += " ";
            }
        }

        if (minutes > 0) {
            text += minutes + resources.getString(R.string.short_minutes);
        }

        return text;
    }

    //to get local datetime for america webviews, a millisecond value of a date is compared to a predefined timezone
    public static long adjustTimeWithTimeZoneID (Calendar currentDate, String timeZoneID, String timeZoneN) {
        // Shifts the instant by the whole-hour gap between the named IANA zone and a standard-time
        // abbreviation, using fixed offsets with no daylight-saving lookup; e.g. "America/Chicago"
        // with "PST" subtracts two hours, and "America/Los_Angeles" with "EST" adds three. Any
        // zone or abbreviation outside the table, including the zone's own abbreviation, leaves
        // the value unchanged. A null zone ID or abbreviation throws NullPointerException, since
        // switching on a null String does.
        long currentMilliseconds = currentDate.getTimeInMillis();
        // The hour constant is computed in int arithmetic (3,600,000 fits) and then widened to
        // long for the additions.
        long hour = 1000 * 60 * 60;
        long sum = 0;
        switch (timeZoneID) {
            case "America/Chicago":
                switch (timeZoneN) {
                    case "EST":
                        sum = currentMilliseconds + hour;
                        break;
                    case "MST":
                        sum = currentMilliseconds - hour;
                        break;
                    case "PST":
                        sum = currentMilliseconds - (2*hour);
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "America/Denver":
                switch (timeZoneN) {
                    case "EST":
                        sum = currentMilliseconds + (2*hour);
                        break;
                    case "CST":
                        sum = currentMilliseconds + hour;
                        break;
                    case "PST":
                        sum = currentMilliseconds - hour;
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "America/New_York":
                switch (timeZoneN) {
                    case "CST":
                        sum = currentMilliseconds - hour;
                        break;
                    case "MST":
                        sum = currentMilliseconds - (2*hour);
                        break;
                    case "PST":
                        sum = currentMilliseconds - (3*hour);
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "America/Los_Angeles":
                switch (timeZoneN) {
                    case "CST":
                        sum = currentMilliseconds + (2*hour);
                        break;
                    case "EST":
                        sum = currentMilliseconds + (3*hour);
                        break;
                    case "MST":
                        sum = currentMilliseconds + hour;
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            default:
                sum = currentMilliseconds;
                break;
        }
        return sum;
    }

    public static long adjustTimeWithTimeZoneID (Date currentDate, String timeZoneID, String timeZoneN) {
        // Same offset table as the Calendar overload, but reads the milliseconds from a Date;
        // edits to one table have to be copied into the other to keep them in step.
        long currentMilliseconds = currentDate.getTime();
        long hour = 1000 * 60 * 60;
        long sum = 0;
        switch (timeZoneID) {
            case "America/Chicago":
                switch (timeZoneN) {
                    case "EST":
                        sum = currentMilliseconds + hour;
                        break;
                    case "MST":
                        sum = currentMilliseconds - hour;
                        break;
                    case "PST":
                        sum = currentMilliseconds - (2*hour);
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "America/Denver":
                switch (timeZoneN) {
                    case "EST":
                        sum = currentMilliseconds + (2*hour);
                        break;
                    case "CST":
                        sum = currentMilliseconds + hour;
                        break;
                    case "PST":
                        sum = currentMilliseconds - hour;
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "America/New_York":
                switch (timeZoneN) {
                    case "CST":
                        sum = currentMilliseconds - hour;
                        break;
                    case "MST":
                        sum = currentMilliseconds - (2*hour);
                        break;
                    case "PST":
                        sum = currentMilliseconds - (3*hour);
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "America/Los_Angeles":
                switch (timeZoneN) {
                    case "CST":
                        sum = currentMilliseconds + (2*hour);
                        break;
                    case "EST":
                        sum = currentMilliseconds + (3*hour);
                        break;
                    case "MST":
                        sum = currentMilliseconds + hour;
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            default:
                sum = currentMilliseconds;
                break;
        }
        return sum;
    }

    /**
     * Maps facility codes to drawables and falls back to the generic zone icon for any unknown
     * code. Matching is exact and case-sensitive, and a null code throws in the switch.
     */
    public static Drawable GetAmenityImage(String facility, Resources resources)
    {
        Drawable amenityImage;
        switch (facility) {
            case "ONSTREET":
                amenityImage = resources.getDrawable(R.drawable.ic_onstreet);
                break;

            case "OFFSTREET":
                amenityImage = resources.getDrawable(R.drawable.ic_offstreet);
                break;

            case "COVERED":
                amenityImage = resources.getDrawable(R.drawable.ic_coverparking);
                break;

            case "MOTOR":
                amenityImage = resources.getDrawable(R.drawable.ic_motorcycle);
                break;

            case "SCOOTERHUB":
                amenityImage = resources.getDrawable(R.drawable.ic_scooter);
                break;

            case "BIKEHUB":
                amenityImage = resources.getDrawable(R.drawable.ic_bicycle);
                break;

            case "FOOD":
                amenityImage = resources.getDrawable(R.drawable.ic_foodtruck);
                break;

            case "CHARGE":
                amenityImage = resources.getDrawable(R.drawable.ic_evcharging);
                break;

            case "TNC":
                amenityImage = resources.getDrawable(R.drawable.ic_rideshare);
                break;

            case "LIGHT":
                amenityImage = resources.getDrawable(R.drawable.ic_well_lit);
                break;

            default:
                amenityImage = resources.getDrawable(R.drawable.ic_parkingzone);
        }
        return amenityImage;

    }

    public static long adjustTimeWithAbbreviation (Date currentDate, String TimeZoneFullName, String TimeZoneAbbrev) {
        // Applies the same whole-hour offsets as adjustTimeWithTimeZoneID, but keyed by full zone
        // names; e.g. "Mountain Standard Time" with "EST" adds two hours. Unknown names or
        // abbreviations leave the value unchanged, and null throws in the switch.
        long currentMilliseconds = currentDate.getTime();
        long hour = 1000 * 60 * 60;
        long sum = 0;
        switch (TimeZoneFullName) {
            case "Pacific Standard Time":
                switch (TimeZoneAbbrev) {
                    case "CST":
                        sum = currentMilliseconds + (2*hour);
                        break;
                    case "EST":
                        sum = currentMilliseconds + (3*hour);
                        break;
                    case "MST":
                        sum = currentMilliseconds + hour;
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "Mountain Standard Time":
                switch (TimeZoneAbbrev) {
                    case "CST":
                        sum = currentMilliseconds + hour;
                        break;
                    case "EST":
                        sum = currentMilliseconds + (2*hour);
                        break;
                    case "PST":
                        sum = currentMilliseconds - hour;
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "Central Standard Time":
                switch (TimeZoneAbbrev) {
                    case "EST":
                        sum = currentMilliseconds + hour;
                        break;
                    case "MST":
                        sum = currentMilliseconds - hour;
                        break;
                    case "PST":
                        sum = currentMilliseconds - (2*hour);
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            case "Eastern Standard Time":
                switch (TimeZoneAbbrev) {
                    case "CST":
                        sum = currentMilliseconds - hour;
                        break;
                    case "MST":
                        sum = currentMilliseconds - (2*hour);
                        break;
                    case "PST":
                        sum = currentMilliseconds - (3*hour);
                        break;
                    default:
                        sum = currentMilliseconds;
                        break;
                }
                break;
            default:
                sum = currentMilliseconds;
                break;
        }
        return sum;
    }

    /**
     * Returns the generic zone letters without the "S", e.g. "Pacific Standard Time" becomes "PT";
     * names not in the list give an empty string, and null throws.
     */
    public static String getTimeZoneAbbreviation(String timeZoneFullName) {
        String abbreviation = "";
        switch (timeZoneFullName) {
            case "Eastern Standard Time":
                abbreviation = "ET";
                break;
            case "Central Standard Time":
                abbreviation = "CT";
                break;
            case "Mountain Standard Time":
                abbreviation = "MT";
                break;
            case "Pacific Standard Time":
                abbreviation = "PT";
                break;
            case "Alaskan Standard Time":
                abbreviation = "AKT";
                break;
            case "Hawaiian Standard Time":
                abbreviation = "HT";
                break;
            case "Atlantic Standard Time":
                abbreviation = "AT";
                break;
        }
        return abbreviation;
    }

    /**
     * Covers only the four codes listed; any other code, including daylight ones such as "EDT",
     * yields an empty string.
     */
    public static String getTimeZoneAbbreviationForEventList(String timeZoneCode) {
        String abbreviation = "";
        switch (timeZoneCode) {
            case "EST":
                abbreviation = "ET";
                break;
            case "CST":
                abbreviation = "CT";
                break;
            case "MST":
                abbreviation = "MT";
                break;
            case "PST":
                abbreviation = "PT";
                break;
        }
        return abbreviation;
    }

    /**
     * Puts the single delimiter character between items, so ["a","b"] with ';' gives "a;b". Null
     * or empty lists yield "", and null items appear as "null" through string concatenation.
     */
    public static String listToDelimitedString(List<String> list, char del) {
        String delimitedString = "";
        if (list!= null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    delimitedString = delimitedString + del;
                }
                delimitedString = delimitedString + list.get(i);
            }
        }
        return delimitedString;
    }

    /**
     * Joins like listToDelimitedString with a comma, except that a null or empty list yields the
     * marker "{NONE}" instead of an empty string.
     */
    public static String getSelectedDiscounts(List<String> valueSelected){
        String selected;
        if (valueSelected != null && valueSelected.size() > 0){
            selected = "";
            for(int i = 0; i < valueSelected.size();i++){
                if(i > 0){
                    selected += ",";
                }
                selected += valueSelected.get(i);
            }
        }
        else {
            selected = "{NONE}";
        }
        return selected;
    }

    /**
     * Sizes a ListView to show every row at once. It asks the adapter for a fresh view of each
     * row, measures it, and sums the heights plus one divider between each pair of rows. Cost
     * grows with the item count. Returns false without touching the view when no adapter is set.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();
            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // A measure spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports
                // its height as if unconstrained in both directions. Rows whose content would wrap
                // inside the list's width can measure shorter than they end up when laid out.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }
            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);
            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            // requestLayout makes the new height take effect on the next layout pass.
            listView.requestLayout();
            return true;
        } else {
            return false;
        }
    }
    /**
     * This method generates the QRcode in imageView according to the data in the parameter
     * @param context activity used for the display size and the fullscreen dialog
     * @param imageView view that shows the QR code
     * @param data content to encode
     * @param isInvisible if true, the view's visibility is left unchanged on success
     */
    public static void generateQrCode(final Activity context, ImageView imageView, String data, boolean isInvisible){
        // Encodes data at the lowest error-correction level and paints each module as a solid
        // rectangle onto a bitmap sized from the view's layout params. Those params must be
        // positive pixel sizes for createBitmap to accept them. The drawing is then scaled to a
        // size taken from the screen, shown in the view, and scaled again for a fullscreen dialog
        // opened on tap. A null data argument is encoded as the text "null" through
        // String.valueOf.
        QRCode qrcode = null;
        Bitmap mutableBitmap = null;
        try {
            qrcode = com.google.zxing.qrcode.encoder.Encoder.encode(String.valueOf(data), ErrorCorrectionLevel.L);
        } catch (WriterException e) {
            // On WriterException only a debug line is logged and qrcode stays null, which leads to
            // the view being set to GONE below.
            Log.d("QrCode", "Failed to render a QR code because the encoder threw an exception: " + e.getMessage());
        }

        if (qrcode != null) {
            mutableBitmap = Bitmap.createBitmap((imageView.getLayoutParams().width), (imageView.getLayoutParams().height), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mutableBitmap);
            Paint blackRect = new Paint();
            Paint whiteRect = new Paint();
            blackRect.setColor(Color.BLACK);
            blackRect.setStrokeWidth(0);
            whiteRect.setColor(Color.WHITE);
            whiteRect.setStrokeWidth(0);

            byte[][] matrix = qrcode.getMatrix().getArray();
            // A null or empty module array leaves the bitmap fully transparent, yet it is still
            // scaled and shown below.
            if (matrix != null && matrix.length >= 1) {
                // Integer division sets each module's pixel size, so leftover pixels stay
                // transparent at the right and bottom; e.g. a 310-pixel width over 25 modules
                // gives 12-pixel modules covering 300 pixels.
                int rWidth = (imageView.getLayoutParams().width / matrix[0].length);
                int rHeight = (imageView.getLayoutParams().height / matrix.length);
                for (int y = 0; y < matrix.length; y++) {
                    for (int x = 0; x < matrix[y].length; x++) {
                        // Zero entries are drawn white and any other value black.
                        if (matrix[y][x] == 0){
                            canvas.drawRect(new Rect(x * rWidth, y * rHeight, (x + 1) * rWidth, (y + 1) * rHeight), whiteRect);
                        } else {
                            canvas.drawRect(new Rect(x * rWidth, y * rHeight, (x + 1) * rWidth, (y + 1) * rHeight), blackRect);
                        }
                    }
                }
            } else {
                Log.d("QrCode",
                        "Failed to rasterize obtained QR code... something was wrong with the bit mask!");
            }
        }
        if (mutableBitmap != null) {
            // Display.getWidth and getHeight give pixels; the target is three fifths of the width
            // and one third of the height, in integer steps, e.g. 1080 by 1920 gives 648 by 640.
            Display display = context.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = ((display.getHeight() / 6) * 2);
            // Final copies let the click listener reuse the same target size for the dialog
            // preview.
            final int height1 = height;
            width=width/5;

            final int width1=width*3;
            imageView.setImageBitmap(get_Resized_Bitmap(mutableBitmap, height , width*3));
            final Bitmap finalMutableBitmap = mutableBitmap;
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    //show dialog view
                    final Dialog nagDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    nagDialog.setCancelable(false);
                    nagDialog.setContentView(R.layout.dialog_image_fullscreen);
                    ImageButton btnIvClose = nagDialog.findViewById(R.id.btnIvClose);
                    ImageView ivPreview = nagDialog.findViewById(R.id.iv_preview_image);

                    // Scales again from the unscaled mutableBitmap, not from the bitmap already in
                    // the view, at the same target size.
                    ivPreview.setImageBitmap(get_Resized_Bitmap(finalMutableBitmap,height1,width1));
                    btnIvClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            nagDialog.dismiss();
                        }
                    });
                    nagDialog.show();
                }
            });
            // isInvisible only stops the view from being made visible; it never hides a view that
            // is already shown.
            if (!isInvisible)
                imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * This function resize bitmap height and width
     * @param bmp bitmap to scale
     * @param height target height
     * @param width target width
     * @return the scaled bitmap
     */
    private static Bitmap get_Resized_Bitmap(Bitmap bmp, int height, int width) {
        // Scale factors are target over source per axis, so the aspect ratio changes whenever the
        // two ratios differ; e.g. 300 by 300 to 648 wide and 640 high gives 2.16 and about 2.13.
        // filter false uses nearest-neighbour sampling, which keeps module edges hard instead of
        // blurring them.
        int original_width = bmp.getWidth();
        int originalheight = bmp.getHeight();
        Matrix mat = new Matrix();
        mat.postScale((float)width/(float)original_width, (float)height/(float)originalheight);
        return Bitmap.createBitmap(bmp, 0,0,original_width, originalheight, mat, false);
    }

    /**
     * Decides "today" by comparing calendar dates in the device's default zone, while other days
     * are formatted as short month and day using the supplied zone; the result is either the
     * caller's today text or that formatted date.
     */
    public static String convertTodayDate (String todayTxt, Instant zonedInstant, TimeZone timeZoneId ) {
        DateTimeFormatter formatter = DateFormatHelper.getSimpleFormat("MMM d", Locale.getDefault(), timeZoneId);
        if(!zonedInstant.atZone(ZoneId.systemDefault()).toLocalDate().equals(Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()))
            return formatter.format(zonedInstant);
        else return todayTxt;
    }

    /**
     * Same as the TimeZone overload, but the formatter gets a ZoneId instead.
     */
    public static String convertTodayDate (String todayTxt, Instant zonedInstant, ZoneId zoneId ) {
        DateTimeFormatter formatter = DateFormatHelper.getSimpleFormat("MMM d", Locale.getDefault(), zoneId);
        if(!zonedInstant.atZone(ZoneId.systemDefault()).toLocalDate().equals(Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()))
            return formatter.format(zonedInstant);
        else return todayTxt;
    }

    /**
     * Rounds the current time down to a 15-minute boundary of epoch time, moves forward 30 minutes
     * when 5 or more minutes past that boundary have gone by, then adds the offset in
     * milliseconds. For example, 10:07 starts from 10:00 and becomes 10:30 plus time, while 10:03
     * stays at 10:00 plus time. The result is formatted in the device zone on a 12-hour clock with
     * an AM/PM marker.
     */
    public static String getNewReservationTime(long time){
        ZonedDateTime dt = ZonedDateTime.now();
        // dt only supplies the zone for the result; the arithmetic reads the clock separately
        // through Instant.now().
        long currentTime = Instant.now().toEpochMilli();
        long fifteenmins = 1000*60*15;
        long remainder = currentTime%fifteenmins;
        currentTime -= remainder;
        long minsLeft = remainder/(1000*60);
        // minsLeft counts whole minutes, so 4 minutes 59 seconds past a boundary still counts as 4
        // and gets no push forward.
        if(minsLeft>=5) currentTime+=fifteenmins*2;

        currentTime=currentTime+time;
        ZonedDateTime dt2 = ZonedDateTime.ofInstant(Instant.ofEpochMilli(currentTime), dt.getZone());
        DateTimeFormatter dtf = DateFormatHelper.getSimpleFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());

        return dtf.format(dt2);

    }

    /**
     * Same rounding as getNewReservationTime, returned as a Date; dt starts with the current time
     * and is then overwritten by setTime.
     */
    public static Date getNewReservationDate(long time){
        Date dt = new Date();
        long currentTime = System.currentTimeMillis();
        long fifteenmins = 1000*60*15;
        long remainder = currentTime%fifteenmins;
        currentTime -= remainder;
        long minsLeft = remainder/(1000*60);
        if(minsLeft>=5) currentTime+=fifteenmins*2;

        currentTime=currentTime+time;

        dt.setTime(currentTime);
        return dt;

    }

    /**
     * Returns the app's version name
     * @return version name string or an empty string if the version cannot be accessed
     */
    public static String getVersionName(Context context){
        // versionName comes from the installed package info; if the lookup throws
        // NameNotFoundException, an empty string is returned instead.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("VersionName", "Failed to retrieve version name because package manager encoder threw an exception: " + e.getMessage());
            return "";
        }
    }

    public static String getCurrentYear() {
        // Takes the year from the device's current time in its default zone.
        ZonedDateTime dt = ZonedDateTime.now();
        DateTimeFormatter formatter = DateFormatHelper.getSimpleFormat("yyyy", Locale.getDefault());
        return formatter.format(dt);
    }
    /**
     * Animation: collapse the view, then hide it.
     */
    public static void collapseAnimation(final View v) {
        // Shrinks the view's height from its last measured value towards zero, over a time
        // proportional to that height, and on the final frame sets GONE instead of applying a zero
        // height. The layout params keep the last intermediate height, so showing the view again
        // requires restoring its height. A view that has never been measured starts at 0 and gets
        // a zero-length animation.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1f) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height drops linearly with interpolated time; e.g. 200 pixels at time 0.25
                    // becomes 150.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation framework that the view's bounds change during the run,
                // since each frame rewrites the layout height.
                return true;
            }
        };

        // 1dp/ms
        int value = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density);
        // Pixels divided by density give dp, which is used directly as milliseconds; e.g. 300
        // pixels on a density-2 screen runs for 150 ms.
        anim.setDuration(value);
        v.startAnimation(anim);
    }

    /**
     * Unlike getFormattedTimeString, a day or more shows only the day count and drops hours and
     * minutes; below a day it shows hours and minutes joined by " : ". For example, 125 gives "2"
     * plus the hours unit, then " : 5" plus the minutes unit, while 1505 gives only "1" with the
     * day unit. Zero returns "".
     */
    public static String timeIntoMinutes(int minutes, Resources resources) {
        String duration = "";
        int hours = minutes/60;
        minutes = minutes%60;
        int days = hours/24;
        if (days >= 1) {
            duration = String.valueOf(days) + resources.getString(R.string.short_day);
        } else {
            if (hours >= 1) {
                duration = String.valueOf(hours) + resources.getString(R.string.short_hours);
            }
            if (minutes >= 1) {
                if (hours >= 1)
                    duration += " : ";
                duration += String.valueOf(minutes) + resources.getString(R.string.short_minutes);
            }
        }
        return duration;
    }

    /**
     * Plain concatenation, so a null part shows as "null".
     */
    public static String getCityState(String city, String province){
        return city + ", " + province;
    }


    /**
     * Checks run in a fixed order: an AMANO gated implementation wins over EVAL, and only zones
     * with neither fall through to the park-info flags. A zone without start-duration is
     * START_STOP whatever its move-stop flag; with start-duration, canMoveStopTime picks
     * START_STOP_OPTIONAL, otherwise START_DURATION. zone, its implementation collection and its
     * park info must all be non-null.
     */
    public static Zone.ZoneType getZoneType(Zone zone) {
            if ( zone.getGarageImplementations().contains(Zone.GatedType.AMANO )) {
                return Zone.ZoneType.AMANO;
            } else if ( zone.getGarageImplementations().contains( Zone.GatedType.EVAL ) ) {
                return Zone.ZoneType.EVAL;
            } else if ( !zone.getParkInfo().isStartDuration() ) {
                return Zone.ZoneType.START_STOP;
            } else if ( zone.getParkInfo().isCanMoveStopTime() ) {
                return Zone.ZoneType.START_STOP_OPTIONAL;
            } else if ( zone.getParkInfo().isStartDuration() ) {
                return Zone.ZoneType.START_DURATION;
            } else {
                return Zone.ZoneType.START_DURATION;
            }
    }

    /**
     * Returns the first header's value when it is present and non-empty. Otherwise it returns the
     * legacy header's value, which may itself be empty, or "" when that header is missing too.
     */
    public static String getErrorMessage(Response response){
        String errorMsg = response.headers().get(PM_ERROR_MESSAGE);
        String legacyErrorMsg = response.headers().get(LEGACY_PM_ERROR_MESSAGE);
        if(errorMsg != null && !errorMsg.isEmpty()){
            return errorMsg;
        } else {
            return legacyErrorMsg == null ? "" : legacyErrorMsg;
        }

    }

}

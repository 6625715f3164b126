/*
 * Formats rupiah amounts, server dates and a minutes:seconds timer, colours search matches, loads
 * Montserrat fonts from assets and normalises Indonesian phone numbers. The methods are static and
 * share no state.
 */
package com.eltaza.commerce.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.eltaza.commerce.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringUtil {

    private static final Locale INDONESIA = new Locale("id", "ID");

    public static String formatToIDR(double value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(INDONESIA);
        // With '.' as the grouping separator, 1500000 becomes "1.500.000". The pattern has no
        // fraction digits, so fractions are rounded away.
        symbols.setGroupingSeparator('.');
        return new DecimalFormat("#,##0", symbols).format(value);
    }

    public static String formatToIDR(String value) {
        // Null or empty text gives "" instead of a parse error; other non-numeric text still
        // throws from parseDouble.
        if (TextUtils.isEmpty(value)) return "";
        return formatToIDR(Double.parseDouble(value));
    }

    public static CharSequence highlight(String query, String text, Context context) {
        SpannableString spannable = new SpannableString(text);
        String lowerText = text.toLowerCase();
        String lowerQuery = query.toLowerCase();
        // An empty query would match at every index with length zero, so the loop would never
        // advance.
        if (lowerQuery.isEmpty()) return spannable;
        // Both strings are lowercased, so matching ignores case. The search resumes after each
        // match, so matches never overlap: "aa" in "Aaaa" is coloured at 0 and at 2.
        for (int i = lowerText.indexOf(lowerQuery); i >= 0; i = lowerText.indexOf(lowerQuery, i + lowerQuery.length())) {
            // Each match needs its own span object, because setting one span again only moves it.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                    i, i + lowerQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static Typeface getBold(Context context) {
        // The typeface is built from the asset anew on each call.
        return Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.otf");
    }

    public static Typeface getRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf");
    }

    /** Server dates come as "yyyy-MM-dd HH:mm:ss"; shown as e.g. "5 Januari 2019". */
    public static String convertDate(String date) {
        try {
            return new SimpleDateFormat("d MMMM yyyy", INDONESIA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            // Text that does not match the server pattern is returned unchanged.
            return date;
        }
    }

    public static String convertSeconds(long millis) {
        long seconds = millis / 1000;
        // For example, 125000 ms gives "02:05". Minutes are not capped at 59, so 3600000 gives
        // "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getCleanPhoneNumber(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        // For example, "+62 812-3456" keeps the digits "628123456" and becomes "08123456".
        return digits.startsWith("62") ? "0" + digits.substring(2) : digits;
    }
}

/*
 * Formats metric distances and areas as strings with two decimals in the US locale, so the decimal
 * separator is always a dot. Values switch to kilometres above a threshold or are converted to
 * feet. The class also tests strings for blankness.
 */
package com.android.myapplication.utils;

import java.util.Locale;

public class StringUtils {

    private StringUtils() {
    }

    public static String formatDistance(float distanceInMeters) {
        // Example: 1500 m gives "1.50 km", while 999.5 m stays "999.50 m".
        if (distanceInMeters >= 1000) {
            float distanceInKilometers = distanceInMeters / 1000;
            return String.format(Locale.US, "%.2f km", distanceInKilometers);
        } else {
            return String.format(Locale.US, "%.2f m", distanceInMeters);
        }
    }

    public static String formatArea(double areaInMeters) {
        // 1 km² = 1,000,000 m²
        if (areaInMeters >= 1000000) {
            double areaInKilometers = areaInMeters / 1000000;
            return String.format(Locale.US, "%.2f km\u00B2", areaInKilometers);
        } else {
            return String.format(Locale.US, "%.2f m\u00B2", areaInMeters);
        }
    }

    public static String formatDistanceFeet(float distanceInMeters) {
        // Example: 100 m times 3.28084 gives "328.08 ft".
        return String.format(Locale.US, "%.2f ft", distanceInMeters * 3.28084f);
    }


    public static String formatAreaSqFeet(double areaInMeters) {
        return String.format(Locale.US, "%.2f ft\u00B2", areaInMeters * 10.7639);
    }

    public static boolean isBlank(String str) {
        // Null, empty, or whitespace-only strings, as trim defines whitespace, all count as blank.
        return (str == null || str.length() == 0 || str.trim().length() == 0);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}

package com.android.myapplication.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.firestore.GeoPoint;
import com.google.gson.Gson;

/**
 * Gson-based GeoPoint conversions for storing locations as strings.
 */
public class CustomTypeConverters {

    /**
     * Converts JSON geopoint string to a GeoPoint object
     * @param data JSON string representation of a GeoPoint
     * @return GeoPoint made from the given string or null if the string is null or empty
     */
    @Nullable
    public static GeoPoint stringToGeoPoint(String data) {
        // Gson returns null for null or empty input, matching the documented contract.
        return new Gson().fromJson(data, GeoPoint.class);
    }

    /**
     * Returns JSON string representation of a GeoPoint object
     * @param geoPoint GeoPoint
     * @return JSON string representing the geoPoint
     */
    @NonNull
    public static String geoPointToString(GeoPoint geoPoint) {
        // A null geoPoint serializes to the text "null".
        return new Gson().toJson(geoPoint);
    }

}

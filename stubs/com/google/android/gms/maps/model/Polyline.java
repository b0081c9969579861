// Stands in for the Google Maps SDK's Polyline (play-services-maps), which is not on the classpath.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Only read by MapsUtils.centerPolylineInMap; nothing in the app adds a polyline. */
public final class Polyline {

    private final List<LatLng> points = new ArrayList<>();

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}

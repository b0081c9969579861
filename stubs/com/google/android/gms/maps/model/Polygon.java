// Stands in for the Google Maps SDK's Polygon (play-services-maps), which is not on the classpath.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A polygon on a map; the map keeps it in {@code onMap} until it is removed. */
public final class Polygon {

    private List<LatLng> points;
    private final Collection<Polygon> onMap;

    public Polygon(List<LatLng> points, Collection<Polygon> onMap) {
        this.points = new ArrayList<>(points);
        this.onMap = onMap;
    }

    /** A copy: changing it does not change the polygon. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        onMap.remove(this);
    }
}

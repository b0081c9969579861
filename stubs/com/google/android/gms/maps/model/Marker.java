// Stands in for the Google Maps SDK's Marker (play-services-maps), which is not on the classpath.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker on a map; the map keeps it in {@code onMap} until it is removed. */
public final class Marker {

    private final MarkerOptions options;
    private final Collection<Marker> onMap;

    public Marker(MarkerOptions options, Collection<Marker> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public void remove() {
        onMap.remove(this);
    }
}

// Stands in for the Google Maps SDK's OnMapReadyCallback (play-services-maps), which is not on the classpath.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

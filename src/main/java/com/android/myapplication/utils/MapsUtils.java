/*
 * Draws distance labels and frames the camera on a Google Map. drawDistancesMarkers walks
 * consecutive point pairs, wrapping the last point back to the first, and adds a text-icon marker
 * in feet at each segment's midpoint. The two centering methods pass their shape's points to
 * centerInMap, which fits them in view once the map fragment's view has been laid out.
 */
package com.android.myapplication.utils;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.android.myapplication.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.ui.IconGenerator;

import java.util.List;

public class MapsUtils {

    private MapsUtils() {
    }


    /**
     * Points need at least one entry, since 1 % s throws ArithmeticException when s is zero;
     * distances may be null.
     */
    public static void drawDistancesMarkers(Context context, List<LatLng> points, GoogleMap googleMap, List<Marker> distances) {
        int s = points.size();
        int i = 0;
        int j = 1 % s;
        while (i < s) {
            Log.d("MapsUtils", "s=" + s + ", i=" + i + ", j=" + j);
            // Skips the self-pair when s is 1 and the return pair (1,0) when s is 2, so that
            // segment is labeled once; for s=3 the pairs are (0,1), (1,2), (2,0).
            if (i != j && !(i == 1 && j == 0)) {
                LatLng p1 = points.get(i);
                LatLng p2 = points.get(j);

                float[] distanceResult = new float[1];
                Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, distanceResult);
                float distance = distanceResult[0];

                // Coincident points get no label.
                if (distance != 0) {
                    // The midpoint is the plain average of the coordinates, not a geodesic
                    // midpoint.
                    LatLng middlePoint = new LatLng((p1.latitude + p2.latitude) / 2.0, (p1.longitude + p2.longitude) / 2.0);


                    String distanceStr = StringUtils.formatDistanceFeet(distance);
                    IconGenerator iconGenerator = new IconGenerator(context);
                    iconGenerator.setTextAppearance(R.style.MapLineDistanceTextStyle);

                    Marker distanceMarker = googleMap.addMarker(new MarkerOptions()
                            .position(middlePoint)
                            .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(distanceStr)))
                            .draggable(false));
                    // When a list is given, each added marker is appended to it for the caller.
                    if (distances != null) {
                        distances.add(distanceMarker);
                    }

                }
            }
            i++;
            j = (i + 1) % s;
        }
    }

    public static void centerPolygonInMap(Fragment mapFragment, GoogleMap googleMap, Polygon polygon, int padding) {
        centerInMap(mapFragment, googleMap, polygon.getPoints(), padding);
    }

    public static void centerPolylineInMap(Fragment mapFragment, GoogleMap googleMap, Polyline polyline, int padding) {
        centerInMap(mapFragment, googleMap, polyline.getPoints(), padding);
    }

    private static void centerInMap(Fragment mapFragment, GoogleMap googleMap, List<LatLng> points, int padding) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng latLng : points) {
            boundsBuilder.include(latLng);
        }
        // Requires the fragment's view to exist already.
        ViewTreeObserver vto = mapFragment.getView().getViewTreeObserver();
        // Moving to bounds with padding needs the map's size, so the move waits for a layout pass;
        // the listener removes itself so it fires only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapFragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding));
            }
        });
    }
}

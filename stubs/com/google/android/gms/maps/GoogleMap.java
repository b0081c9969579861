// Stands in for the Google Maps SDK's GoogleMap (play-services-maps): no tiles, no renderer, no Play services.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, polygons, camera and map type given to it. The view of its SupportMapFragment
 * is the map's area: a tap on it reports the LatLng under the finger, by Web Mercator from the
 * camera (the view's centre is the camera target, 256 dp per world width at zoom 0).
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final float TILE_DP = 256f;
    /** Size used while the view has not been laid out (width or height 0). */
    private static final float DEFAULT_SIZE_DP = 256f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener onMapClickListener;
    private View view;
    private float lastTouchX = Float.NaN;
    private float lastTouchY = Float.NaN;

    GoogleMap() {
    }

    /** Called by SupportMapFragment with each view it creates. */
    void setView(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            return false;
        });
        view.setOnClickListener(v -> {
            if (onMapClickListener != null) {
                float x = Float.isNaN(lastTouchX) ? width() / 2f : lastTouchX;
                float y = Float.isNaN(lastTouchY) ? height() / 2f : lastTouchY;
                onMapClickListener.onMapClick(latLngAt(x, y));
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options.getPoints(), polygons);
        polygons.add(polygon);
        return polygon;
    }

    /** Drops every marker and polygon; the camera, map type and listener stay. */
    public void clear() {
        markers.clear();
        polygons.clear();
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void moveCamera(CameraUpdate update) {
        // Before layout, width and height fall back to 256 dp, so a bounds update works at once in
        // this stub. The real GoogleMap throws IllegalStateException for a bounds update before
        // the map has a size.
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = zoomToFit(update.bounds, update.padding);
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
            }
        }
    }

    /** Moves at once: there is nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /** Delivers, on the main thread, a new mutable Bitmap with the map's view drawn into it. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.round(width()), Math.round(height()), Bitmap.Config.ARGB_8888);
        if (view != null) {
            view.draw(new Canvas(bitmap));
        }
        mainHandler.post(() -> callback.onSnapshotReady(bitmap));
    }

    private float density() {
        return view == null ? 1f : view.getResources().getDisplayMetrics().density;
    }

    private float width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_SIZE_DP * density();
    }

    private float height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_SIZE_DP * density();
    }

    /** Width of the whole world in pixels at the current zoom. */
    private double worldPixels(float zoom) {
        return TILE_DP * density() * Math.pow(2, zoom);
    }

    private LatLng latLngAt(float x, float y) {
        double world = worldPixels(zoom);
        double fx = mercatorX(target.longitude) + (x - width() / 2.0) / world;
        double fy = mercatorY(target.latitude) + (y - height() / 2.0) / world;
        fy = Math.max(0.0, Math.min(1.0, fy));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * fy))));
        return new LatLng(latitude, fx * 360.0 - 180.0);
    }

    private float zoomToFit(LatLngBounds bounds, int padding) {
        double spanX = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
        double spanY = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        double availableX = Math.max(1.0, width() - 2.0 * padding);
        double availableY = Math.max(1.0, height() - 2.0 * padding);
        double base = TILE_DP * density();
        // A zero span gives an infinite zoom, which the clamp turns into the closest one.
        double fit = Math.min(log2(availableX / (base * spanX)), log2(availableY / (base * spanY)));
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fit));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top (about 85.05 degrees north). */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}

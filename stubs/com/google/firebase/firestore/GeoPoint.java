// Stand-in for Cloud Firestore's GeoPoint: a latitude/longitude pair stored as it is.
package com.google.firebase.firestore;

public final class GeoPoint {

    private final double latitude;
    private final double longitude;

    /**
     * Unlike Firestore's, takes out-of-range latitude or longitude without throwing.
     */
    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPoint)) return false;
        GeoPoint other = (GeoPoint) o;
        return latitude == other.latitude && longitude == other.longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }
}

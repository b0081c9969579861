/*
 * Holds an array of map points and carries it across a Parcel. writeToParcel writes the array as a
 * typed LatLng array, and the Parcel constructor rebuilds it with LatLng.CREATOR.
 */
package com.android.myapplication.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class DataModel implements Parcelable {

    private LatLng[] points;

    public DataModel() {
    }

    protected DataModel(Parcel in) {
        // A null points array comes back as null, since writeTypedArray marks null and
        // createTypedArray returns null for that mark.
        points = in.createTypedArray(LatLng.CREATOR);
    }

    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            return new DataModel(in);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };

    public LatLng[] getPoints() {
        return points;
    }

    public void setPoints(LatLng[] points) {
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(points, flags);
    }
}

/*
 * Immutable settings for a map drawing screen: start location, zoom, polygon fill and stroke, two
 * flags and a drawing type. The settings travel inside an Intent as a Parcelable under
 * EXTRA_DRAWING_OPTION. Instances come from DrawingOptionBuilder through the package-private
 * constructor, or are rebuilt from a Parcel. writeToParcel and the Parcel constructor handle the
 * fields in the same order, so a new field has to be added to both at the same position.
 */
package com.android.myapplication.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class DrawingOption implements Parcelable {

    public static final String EXTRA_DRAWING_OPTION = "drawing_option";

    public enum DrawingType {
        POLYGON
    }

    public final LatLng location;
    public final float mapZoom;
    public final int fillColor;
    public final int strokeColor;
    public final int strokeWidth;
    public final boolean calculateLayoutHidden;
    public final boolean requestGPSEnabling;
    public final DrawingType drawingType;

    DrawingOption(LatLng location, float mapZoom, int fillColor, int strokeColor, int strokeWidth,
                  boolean calculateLayoutHidden, boolean requestGPSEnabling, DrawingType drawingType) {
        this.location = location;
        this.mapZoom = mapZoom;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.calculateLayoutHidden = calculateLayoutHidden;
        this.requestGPSEnabling = requestGPSEnabling;
        this.drawingType = drawingType;
    }

    protected DrawingOption(Parcel in) {
        // A null location is written as null by writeParcelable and reads back as null.
        location = in.readParcelable(LatLng.class.getClassLoader());
        mapZoom = in.readFloat();
        fillColor = in.readInt();
        strokeColor = in.readInt();
        strokeWidth = in.readInt();
        // Each boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        calculateLayoutHidden = in.readByte() != 0;
        requestGPSEnabling = in.readByte() != 0;
        // The type travels as its enum name. valueOf throws IllegalArgumentException for a name
        // with no matching constant, and writing needs a non-null drawingType, since name() is
        // called on it.
        drawingType = DrawingType.valueOf(in.readString());
    }

    public static final Creator<DrawingOption> CREATOR = new Creator<DrawingOption>() {
        @Override
        public DrawingOption createFromParcel(Parcel in) {
            return new DrawingOption(in);
        }

        @Override
        public DrawingOption[] newArray(int size) {
            return new DrawingOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeFloat(mapZoom);
        dest.writeInt(fillColor);
        dest.writeInt(strokeColor);
        dest.writeInt(strokeWidth);
        dest.writeByte((byte) (calculateLayoutHidden ? 1 : 0));
        dest.writeByte((byte) (requestGPSEnabling ? 1 : 0));
        dest.writeString(drawingType.name());
    }
}

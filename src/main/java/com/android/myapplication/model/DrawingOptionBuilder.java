/*
 * Collects drawing settings through chained with-methods, and in build packs them into a
 * DrawingOption placed in an Intent that opens MapsActivity. Settings never given keep Java
 * defaults: null location, zoom 0, colors 0, width 0 and both flags false, while drawingType
 * starts as POLYGON. Each with-method returns this, so calls chain in any order, and every build
 * call snapshots the values current at that moment.
 */
package com.android.myapplication.model;

import android.content.Context;
import android.content.Intent;

import com.android.myapplication.activity.MapsActivity;
import com.google.android.gms.maps.model.LatLng;

public class DrawingOptionBuilder {

    private LatLng location;
    private float mapZoom;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private boolean calculateLayoutHidden;
    private boolean requestGPSEnabling;
    /**
     * Starting at POLYGON means a builder that never calls withDrawingType still gives a type that
     * DrawingOption can write by name.
     */
    private DrawingOption.DrawingType drawingType = DrawingOption.DrawingType.POLYGON;

    public DrawingOptionBuilder withLocation(LatLng location) {
        this.location = location;
        return this;
    }

    public DrawingOptionBuilder withMapZoom(float mapZoom) {
        this.mapZoom = mapZoom;
        return this;
    }

    public DrawingOptionBuilder withFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public DrawingOptionBuilder withStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public DrawingOptionBuilder withStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Takes no argument and can only turn the flag on; once set, it stays true on this builder.
     */
    public DrawingOptionBuilder withCalculateLayoutHidden() {
        this.calculateLayoutHidden = true;
        return this;
    }

    public DrawingOptionBuilder withRequestGPSEnabling(boolean requestGPSEnabling) {
        this.requestGPSEnabling = requestGPSEnabling;
        return this;
    }

    public DrawingOptionBuilder withDrawingType(DrawingOption.DrawingType drawingType) {
        this.drawingType = drawingType;
        return this;
    }

    /**
     * The context only addresses the Intent. Starting the activity is left to the caller.
     */
    public Intent build(Context context) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra(DrawingOption.EXTRA_DRAWING_OPTION, new DrawingOption(location, mapZoom,
                fillColor, strokeColor, strokeWidth, calculateLayoutHidden, requestGPSEnabling,
                drawingType));
        return intent;
    }
}

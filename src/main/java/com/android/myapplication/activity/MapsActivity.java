package com.android.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.myapplication.R;
import com.android.myapplication.databinding.ActivityMapsBinding;
import com.android.myapplication.model.DataModel;
import com.android.myapplication.model.DrawingOption;
import com.android.myapplication.utils.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Drawing screen: each map tap adds a polygon point. Done returns the points as a DataModel under
 * the "points" extra.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private ActivityMapsBinding binding;
    private DrawingOption drawingOption;
    private GoogleMap googleMap;
    private final List<LatLng> points = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        drawingOption = getIntent().getParcelableExtra(DrawingOption.EXTRA_DRAWING_OPTION);
        // Without options there is nothing to draw with, so the screen closes.
        if (drawingOption == null) {
            finish();
            return;
        }

        DataModel dataModel = getIntent().getParcelableExtra("points");
        if (dataModel != null && dataModel.getPoints() != null) {
            points.addAll(Arrays.asList(dataModel.getPoints()));
        }

        binding.areaContainer.setVisibility(drawingOption.calculateLayoutHidden ? View.GONE : View.VISIBLE);
        binding.btnGPS.setVisibility(drawingOption.requestGPSEnabling ? View.VISIBLE : View.GONE);
        binding.goAddess.setVisibility(View.GONE);
        binding.enterlatlong.setVisibility(View.GONE);

        binding.btnUndo.setOnClickListener(v -> undo());
        binding.btnDone.setOnClickListener(v -> done());
        binding.btnGPS.setOnClickListener(v -> moveToLastKnownLocation());
        binding.btnLat.setOnClickListener(v -> binding.enterlatlong.setVisibility(
                binding.enterlatlong.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.searchLatLong.setOnClickListener(v -> moveToTypedLatLng());

        updateArea();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (drawingOption.location != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(drawingOption.location, drawingOption.mapZoom));
        }
        googleMap.setOnMapClickListener(latLng -> {
            points.add(latLng);
            redraw();
        });
        redraw();
    }

    private void redraw() {
        updateArea();
        if (googleMap == null) {
            return;
        }
        googleMap.clear();
        for (LatLng point : points) {
            googleMap.addMarker(new MarkerOptions().position(point));
        }
        if (!points.isEmpty()) {
            googleMap.addPolygon(new PolygonOptions()
                    .addAll(points)
                    .fillColor(drawingOption.fillColor)
                    .strokeColor(drawingOption.strokeColor)
                    .strokeWidth(drawingOption.strokeWidth));
        }
    }

    private void updateArea() {
        // Fewer than three points enclose no area, which shows as zero.
        binding.areaText.setText(StringUtils.formatAreaSqFeet(SphericalUtil.computeArea(points)));
    }

    private void undo() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
            redraw();
        }
    }

    private void done() {
        DataModel dataModel = new DataModel();
        dataModel.setPoints(points.toArray(new LatLng[0]));
        Intent data = new Intent();
        data.putExtra("points", dataModel);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Uses the newest last known location of the enabled providers; the location permission is
     * asked for by the screen that opens this one.
     */
    private void moveToLastKnownLocation() {
        if (googleMap == null) {
            return;
        }
        Location best = null;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {
                for (String provider : locationManager.getProviders(true)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                Timber.w(e, "no location permission");
            }
        }
        if (best == null) {
            Toast.makeText(this, "Current location not available", Toast.LENGTH_SHORT).show();
            return;
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(best.getLatitude(), best.getLongitude())));
    }

    private void moveToTypedLatLng() {
        if (googleMap == null) {
            return;
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(binding.latEditText.getText().toString().trim());
            lng = Double.parseDouble(binding.lngEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter valid latitude and longitude", Toast.LENGTH_SHORT).show();
            return;
        }
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            Toast.makeText(this, "Please enter valid latitude and longitude", Toast.LENGTH_SHORT).show();
            return;
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }
}

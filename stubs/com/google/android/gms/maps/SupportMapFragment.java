// Stands in for the Google Maps SDK's SupportMapFragment (play-services-maps): a plain view, no Play services.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a plain grey view as the map's area. getMapAsync callbacks run on the main thread once
 * that view exists.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View mapView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mapView = new View(inflater.getContext());
        mapView.setBackgroundColor(0xffe0e0e0);
        map.setView(mapView);
        for (OnMapReadyCallback callback : waiting) {
            mainHandler.post(() -> callback.onMapReady(map));
        }
        waiting.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        mapView = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mainHandler.post(() -> callback.onMapReady(map));
        } else {
            waiting.add(callback);
        }
    }
}

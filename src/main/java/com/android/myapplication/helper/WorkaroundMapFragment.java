/*
 * Wraps the view that SupportMapFragment creates in a FrameLayout that sees touch events before
 * the map does. On each press and each release it calls the listener set through setListener, then
 * passes the event on unchanged. The wrapper is an inner class that reads the listener field at
 * dispatch time, so a listener set after the view exists still takes effect, and a null listener
 * just means no callback.
 */
package com.android.myapplication.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment that reports touches on the map, so a surrounding ScrollView can be told not to
 * take the gesture.
 */
public class WorkaroundMapFragment extends SupportMapFragment {

    private OnTouchListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, parent, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(requireContext());
        wrapper.addView(mapView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only the first finger going down and the last finger going up trigger the callback.
            // Moves and extra pointers pass through silently.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onTouch();
                    }
                    break;
            }
            // Passing every event to super keeps the map's own panning and zooming, and returning
            // its result means the wrapper never claims the gesture itself.
            return super.dispatchTouchEvent(event);
        }
    }
}

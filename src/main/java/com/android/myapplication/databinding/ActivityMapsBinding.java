/*
 * Binds the activity_maps layout, which has a FrameLayout root, to twelve typed view references: a
 * MaterialCardView, two TextViews, four FloatingActionButtons, a LinearLayout, two Buttons and two
 * EditTexts. Callers get a binding from an inflate overload, which inflates the layout and hands
 * the result to bind, or they call bind on a tree they already have. bind checks the twelve IDs in
 * a fixed order and stops at the first one absent from the tree, throwing a NullPointerException
 * that names it. A binding is returned only when all twelve were found, and getRoot gives back the
 * FrameLayout.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMapsBinding implements ViewBinding {
  /**
   * Kept private; callers reach the top view through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView areaContainer;

  @NonNull
  public final TextView areaLabel;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnGPS;

  @NonNull
  public final FloatingActionButton btnLat;

  @NonNull
  public final FloatingActionButton btnUndo;

  @NonNull
  public final LinearLayout enterlatlong;

  @NonNull
  public final Button goAddess;

  @NonNull
  public final EditText latEditText;

  @NonNull
  public final EditText lngEditText;

  @NonNull
  public final Button searchLatLong;

  /**
   * Takes every view already resolved; bind is the only caller, which is why the fields can be
   * declared non-null.
   */
  private ActivityMapsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView areaContainer, @NonNull TextView areaLabel,
      @NonNull TextView areaText, @NonNull FloatingActionButton btnDone,
      @NonNull FloatingActionButton btnGPS, @NonNull FloatingActionButton btnLat,
      @NonNull FloatingActionButton btnUndo, @NonNull LinearLayout enterlatlong,
      @NonNull Button goAddess, @NonNull EditText latEditText, @NonNull EditText lngEditText,
      @NonNull Button searchLatLong) {
    this.rootView = rootView;
    this.areaContainer = areaContainer;
    this.areaLabel = areaLabel;
    this.areaText = areaText;
    this.btnDone = btnDone;
    this.btnGPS = btnGPS;
    this.btnLat = btnLat;
    this.btnUndo = btnUndo;
    this.enterlatlong = enterlatlong;
    this.goAddess = goAddess;
    this.latEditText = latEditText;
    this.lngEditText = lngEditText;
    this.searchLatLong = searchLatLong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent, keeping bind
    // pointed at the right tree.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the error lines below, with id naming the
    // view that failed.
    missingId: {
      id = R.id.areaContainer;
      MaterialCardView areaContainer = rootView.findViewById(id);
      if (areaContainer == null) {
        break missingId;
      }

      id = R.id.areaLabel;
      TextView areaLabel = rootView.findViewById(id);
      if (areaLabel == null) {
        break missingId;
      }

      id = R.id.areaText;
      TextView areaText = rootView.findViewById(id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.btnDone;
      FloatingActionButton btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnGPS;
      FloatingActionButton btnGPS = rootView.findViewById(id);
      if (btnGPS == null) {
        break missingId;
      }

      id = R.id.btnLat;
      FloatingActionButton btnLat = rootView.findViewById(id);
      if (btnLat == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      FloatingActionButton btnUndo = rootView.findViewById(id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.enterlatlong;
      LinearLayout enterlatlong = rootView.findViewById(id);
      if (enterlatlong == null) {
        break missingId;
      }

      id = R.id.goAddess;
      Button goAddess = rootView.findViewById(id);
      if (goAddess == null) {
        break missingId;
      }

      id = R.id.latEditText;
      EditText latEditText = rootView.findViewById(id);
      if (latEditText == null) {
        break missingId;
      }

      id = R.id.lngEditText;
      EditText lngEditText = rootView.findViewById(id);
      if (lngEditText == null) {
        break missingId;
      }

      id = R.id.searchLatLong;
      Button searchLatLong = rootView.findViewById(id);
      if (searchLatLong == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout, even when
      // all twelve lookups passed.
      return new ActivityMapsBinding((FrameLayout) rootView, areaContainer, areaLabel, areaText,
          btnDone, btnGPS, btnLat, btnUndo, enterlatlong, goAddess, latEditText, lngEditText,
          searchLatLong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only lngEditText is absent, the ten lookups before it succeed, searchLatLong
    // is never checked, and the message names lngEditText's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

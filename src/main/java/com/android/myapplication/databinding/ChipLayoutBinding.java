/*
 * Wraps the chip_layout layout, whose root is itself a Chip, so there are no child lookups.
 * inflate builds the view, and bind only checks it for null and casts it.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.chip.Chip;

public final class ChipLayoutBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipLayoutBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, so bind always
    // receives the Chip rather than the parent.
    View root = inflater.inflate(R.layout.chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipLayoutBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail first, a null root is rejected here by name. The cast
    // below throws ClassCastException if the root is not a Chip.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipLayoutBinding((Chip) rootView);
  }
}

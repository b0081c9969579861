/*
 * Binds item_checkable_site, whose whole layout is one MaterialCheckBox. bind does no lookups: it
 * checks the root for null and uses it both as the root and as siteCehckBox.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemCheckableSiteBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  /**
   * The same object as the root, not a child found by id.
   */
  @NonNull
  public final MaterialCheckBox siteCehckBox;

  private ItemCheckableSiteBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox siteCehckBox) {
    this.rootView = rootView;
    this.siteCehckBox = siteCehckBox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckableSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkable_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableSiteBinding bind(@NonNull View rootView) {
    // No findViewById runs, so this explicit check is what turns a null root into a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type; after it succeeds, siteCehckBox
    // and rootView are the same object.
    MaterialCheckBox siteCehckBox = (MaterialCheckBox) rootView;

    return new ItemCheckableSiteBinding((MaterialCheckBox) rootView, siteCehckBox);
  }
}

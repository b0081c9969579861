/*
 * Inflates the activity_save_profile layout and exposes its save button, two editable text fields,
 * back image and inner LinearLayout as final fields alongside the root. Instances come only from
 * bind, called directly or through inflate. An instance exists only when every one of the five ids
 * resolves under the given root.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ActivitySaveProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor from bind's lookups, so it refers
   * to the same view for the object's whole lifetime.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText editCity;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout linearLayoutMain;

  private ActivitySaveProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatEditText editCity,
      @NonNull AppCompatEditText editName, @NonNull AppCompatImageView imgBack,
      @NonNull LinearLayout linearLayoutMain) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editCity = editCity;
    this.editName = editName;
    this.imgBack = imgBack;
    this.linearLayoutMain = linearLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_save_profile, parent, false);
    // Attaches the root by hand after inflating with attachToRoot false; parent must be non-null
    // when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveProfileBinding bind(@NonNull View rootView) {
    int id;
    // At the first id with no matching view, break leaves the block with id holding that id. For
    // example, a layout lacking editName but containing btnSave and editCity stops on the third
    // lookup.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editCity;
      AppCompatEditText editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editName;
      AppCompatEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the root itself must be a LinearLayout
      // for the cast to succeed.
      return new ActivitySaveProfileBinding((LinearLayout) rootView, btnSave, editCity, editName,
          imgBack, linearLayoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

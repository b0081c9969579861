/*
 * Gives typed access to the views of the activity_create_account layout. Either inflate overload
 * builds the tree and passes it to bind, or a caller hands bind a tree it already has. bind looks
 * up five child views and returns a binding only if all of them are found, and throws otherwise.
 * getRoot returns the top LinearLayout, for example to set as an activity's content view.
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
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final AppCompatEditText editOTP;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final LinearLayout linearLayoutMain;

  /**
   * Private, so instances come only from bind, after every view was found non-null.
   */
  private ActivityCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCreate, @NonNull AppCompatEditText editCode,
      @NonNull AppCompatEditText editOTP, @NonNull AppCompatEditText editPhone,
      @NonNull LinearLayout linearLayoutMain) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.editCode = editCode;
    this.editOTP = editOTP;
    this.editPhone = editPhone;
    this.linearLayoutMain = linearLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root instead of the parent, while
    // the parent still supplies layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCreate;
      AppCompatButton btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.editCode;
      AppCompatEditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editOTP;
      AppCompatEditText editOTP = rootView.findViewById(id);
      if (editOTP == null) {
        break missingId;
      }

      id = R.id.editPhone;
      AppCompatEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's top view is not a LinearLayout.
      return new ActivityCreateAccountBinding((LinearLayout) rootView, btnCreate, editCode, editOTP,
          editPhone, linearLayoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named: if editCode and editPhone were both
    // missing, the message names editCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_upload_docmument layout and binds six of its views to final fields next to
 * the root LinearLayout: a button, a list, three editable fields and a back image. inflate
 * produces the view tree and hands it to bind. bind resolves the ids in order and either
 * constructs the object or throws a NullPointerException naming the first missing id.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityUploadDocmumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton, so the view under btnSave in the layout must be that class or a
   * subclass, or bind's assignment fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final RecyclerView docsToUploadList;

  @NonNull
  public final AppCompatEditText editDate;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatEditText editNumber;

  @NonNull
  public final AppCompatImageView imgBack;

  private ActivityUploadDocmumentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull RecyclerView docsToUploadList,
      @NonNull AppCompatEditText editDate, @NonNull AppCompatEditText editName,
      @NonNull AppCompatEditText editNumber, @NonNull AppCompatImageView imgBack) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.docsToUploadList = docsToUploadList;
    this.editDate = editDate;
    this.editName = editName;
    this.editNumber = editNumber;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadDocmumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadDocmumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; a non-null parent only contributes layout params. Attaching
    // happens next through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_docmument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadDocmumentBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this labeled block on null, leaving id on the view that failed.
    // Only a run that finds all six views reaches the return inside the block.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.docsToUploadList;
      RecyclerView docsToUploadList = rootView.findViewById(id);
      if (docsToUploadList == null) {
        break missingId;
      }

      id = R.id.editDate;
      AppCompatEditText editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.editName;
      AppCompatEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editNumber;
      AppCompatEditText editNumber = rootView.findViewById(id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      return new ActivityUploadDocmumentBinding((LinearLayout) rootView, btnSave, docsToUploadList,
          editDate, editName, editNumber, imgBack);
    }
    // Builds the error text by resolving id to its resource name. The exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

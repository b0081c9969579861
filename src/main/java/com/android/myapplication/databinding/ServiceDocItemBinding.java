/*
 * Wraps an inflated service_doc_item layout and gives callers typed references to its button and
 * its name text view, so they need no lookups of their own. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each required child by ID and builds the binding
 * only when every one is found. getRoot returns the LinearLayout at the top of the tree.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.button.MaterialButton;

public final class ServiceDocItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton docAction;

  @NonNull
  public final TextView docName;

  private ServiceDocItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton docAction,
      @NonNull TextView docName) {
    this.rootView = rootView;
    this.docAction = docAction;
    this.docName = docName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDocItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout params. The view is
    // added by hand on the next lines only when asked, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.service_doc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDocItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a missing view breaks out with id still holding the ID that failed, so the
    // message after the block names that exact view. Reaching the return means both views exist.
    missingId: {
      id = R.id.docAction;
      MaterialButton docAction = rootView.findViewById(id);
      if (docAction == null) {
        break missingId;
      }

      id = R.id.docName;
      TextView docName = rootView.findViewById(id);
      if (docName == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ServiceDocItemBinding((LinearLayout) rootView, docAction, docName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

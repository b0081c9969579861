/*
 * Binds the activity_my_services layout, whose top view is a FrameLayout, to six typed views: an
 * ExtendedFloatingActionButton, an AppCompatImageView, a second FrameLayout, a TextView, a
 * ProgressBar and a RecyclerView. The inflate overloads inflate the layout and pass the tree on to
 * bind. bind looks each view up in order and returns a binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityMyServicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addNewServiceFab;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Typed FrameLayout: bind's lookup casts the view with this ID to FrameLayout, so any other view
   * class there throws ClassCastException.
   */
  @NonNull
  public final FrameLayout linearLayoutMain;

  @NonNull
  public final TextView noServicesText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView servicesList;

  /**
   * Private; bind supplies every view after checking each for null.
   */
  private ActivityMyServicesBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton addNewServiceFab,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout linearLayoutMain,
      @NonNull TextView noServicesText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView servicesList) {
    this.rootView = rootView;
    this.addNewServiceFab = addNewServiceFab;
    this.backButton = backButton;
    this.linearLayoutMain = linearLayoutMain;
    this.noServicesText = noServicesText;
    this.progressBar = progressBar;
    this.servicesList = servicesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate returning the layout root for bind; attaching, if asked, is done
    // next.
    View root = inflater.inflate(R.layout.activity_my_services, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the error lines with id holding the failed lookup.
    missingId: {
      id = R.id.addNewServiceFab;
      ExtendedFloatingActionButton addNewServiceFab = rootView.findViewById(id);
      if (addNewServiceFab == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      FrameLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.noServicesText;
      TextView noServicesText = rootView.findViewById(id);
      if (noServicesText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.servicesList;
      RecyclerView servicesList = rootView.findViewById(id);
      if (servicesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's top view is not a FrameLayout.
      return new ActivityMyServicesBinding((FrameLayout) rootView, addNewServiceFab, backButton,
          linearLayoutMain, noServicesText, progressBar, servicesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, progressBar and servicesList were both absent, progressBar comes first and is the
    // one named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

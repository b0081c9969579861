/*
 * Gives typed access to the views of the activity_feed_full_screen layout: two MaterialButtons, an
 * ImageView, two TextViews and a Toolbar under a LinearLayout root. The inflate overloads build
 * the tree and pass it to bind, and bind can also take a tree inflated elsewhere. bind looks the
 * six views up one by one. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first one it could not find. The object keeps only final
 * references to the tree it was bound to.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityFeedFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton detailsCallButton;

  @NonNull
  public final ImageView detailsImageView;

  @NonNull
  public final MaterialButton detailsShareButton;

  @NonNull
  public final TextView detailsSubtitle;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only through bind, so no field is ever null.
   */
  private ActivityFeedFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton detailsCallButton, @NonNull ImageView detailsImageView,
      @NonNull MaterialButton detailsShareButton, @NonNull TextView detailsSubtitle,
      @NonNull TextView detailsTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.detailsCallButton = detailsCallButton;
    this.detailsImageView = detailsImageView;
    this.detailsShareButton = detailsShareButton;
    this.detailsSubtitle = detailsSubtitle;
    this.detailsTitle = detailsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root, which bind needs; the parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_feed_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedFullScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every break leaves id set to the lookup that failed, which the code after the block turns
    // into a resource name.
    missingId: {
      id = R.id.detailsCallButton;
      MaterialButton detailsCallButton = rootView.findViewById(id);
      if (detailsCallButton == null) {
        break missingId;
      }

      id = R.id.detailsImageView;
      ImageView detailsImageView = rootView.findViewById(id);
      if (detailsImageView == null) {
        break missingId;
      }

      id = R.id.detailsShareButton;
      MaterialButton detailsShareButton = rootView.findViewById(id);
      if (detailsShareButton == null) {
        break missingId;
      }

      id = R.id.detailsSubtitle;
      TextView detailsSubtitle = rootView.findViewById(id);
      if (detailsSubtitle == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = rootView.findViewById(id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById casts to the declared type, so a view with this ID but of another class
      // throws ClassCastException rather than breaking out.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFeedFullScreenBinding((LinearLayout) rootView, detailsCallButton,
          detailsImageView, detailsShareButton, detailsSubtitle, detailsTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

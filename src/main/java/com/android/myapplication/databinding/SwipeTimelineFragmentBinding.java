/*
 * Binds the swipe_timeline_fragment layout, whose one required child is a RecyclerView under a
 * RelativeLayout root. inflate builds the tree, optionally adds it to a parent, and delegates to
 * bind. bind looks up the RecyclerView and either returns a binding that holds it or throws with
 * the missing ID's name.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class SwipeTimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvVerticalTimeline;

  private SwipeTimelineFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvVerticalTimeline) {
    this.rootView = rootView;
    this.rvVerticalTimeline = rvVerticalTimeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment happens on the next lines, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_timeline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeTimelineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the RecyclerView is absent, the break skips the return and leaves id holding its ID. That
    // ID is turned into a readable resource name for the exception.
    missingId: {
      id = R.id.rv_vertical_timeline;
      RecyclerView rvVerticalTimeline = rootView.findViewById(id);
      if (rvVerticalTimeline == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SwipeTimelineFragmentBinding((RelativeLayout) rootView, rvVerticalTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

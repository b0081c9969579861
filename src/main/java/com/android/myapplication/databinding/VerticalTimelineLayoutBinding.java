/*
 * Binds the vertical_timeline_layout tree, which has a LinearLayout root. It holds header and time
 * texts, an indicator image and an indicator line inside a RelativeLayout container, and a nested
 * horizontal RecyclerView. inflate creates the views and routes them through bind. bind resolves
 * the six required children by ID in a fixed order and builds the binding only when all six are
 * found. Callers then read the public fields directly, and getRoot gives the LinearLayout at the
 * top.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class VerticalTimelineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerTimelineIndicator;

  @NonNull
  public final ImageView ivTimelineIndicator;

  @NonNull
  public final RecyclerView rvHorizontalTimeline;

  @NonNull
  public final TextView tvTimelineHeader;

  @NonNull
  public final TextView tvTimelineIndicatorLine;

  @NonNull
  public final TextView tvTimelineTime;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private VerticalTimelineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerTimelineIndicator, @NonNull ImageView ivTimelineIndicator,
      @NonNull RecyclerView rvHorizontalTimeline, @NonNull TextView tvTimelineHeader,
      @NonNull TextView tvTimelineIndicatorLine, @NonNull TextView tvTimelineTime) {
    this.rootView = rootView;
    this.containerTimelineIndicator = containerTimelineIndicator;
    this.ivTimelineIndicator = ivTimelineIndicator;
    this.rvHorizontalTimeline = rvHorizontalTimeline;
    this.tvTimelineHeader = tvTimelineHeader;
    this.tvTimelineIndicatorLine = tvTimelineIndicatorLine;
    this.tvTimelineTime = tvTimelineTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout params. Adding to
    // parent happens below only when asked, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.vertical_timeline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalTimelineLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order written, and the first null breaks out. When several views are
    // missing, only the first one checked is reported. Example: if both iv_timeline_indicator and
    // tv_timeline_time are absent, the exception names iv_timeline_indicator.
    missingId: {
      id = R.id.container_timeline_indicator;
      RelativeLayout containerTimelineIndicator = rootView.findViewById(id);
      if (containerTimelineIndicator == null) {
        break missingId;
      }

      id = R.id.iv_timeline_indicator;
      ImageView ivTimelineIndicator = rootView.findViewById(id);
      if (ivTimelineIndicator == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_timeline;
      RecyclerView rvHorizontalTimeline = rootView.findViewById(id);
      if (rvHorizontalTimeline == null) {
        break missingId;
      }

      id = R.id.tv_timeline_header;
      TextView tvTimelineHeader = rootView.findViewById(id);
      if (tvTimelineHeader == null) {
        break missingId;
      }

      id = R.id.tv_timeline_indicator_line;
      TextView tvTimelineIndicatorLine = rootView.findViewById(id);
      if (tvTimelineIndicatorLine == null) {
        break missingId;
      }

      id = R.id.tv_timeline_time;
      TextView tvTimelineTime = rootView.findViewById(id);
      if (tvTimelineTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VerticalTimelineLayoutBinding((LinearLayout) rootView, containerTimelineIndicator,
          ivTimelineIndicator, rvHorizontalTimeline, tvTimelineHeader, tvTimelineIndicatorLine,
          tvTimelineTime);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

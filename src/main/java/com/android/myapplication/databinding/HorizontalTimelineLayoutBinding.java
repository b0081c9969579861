/*
 * Binds the horizontal_timeline_layout card. inflate builds a tree rooted at a CardView, and bind
 * finds a LinearLayout, an ImageView and a TextView by id, in that order, then builds the binding.
 * The root is exposed twice, through getRoot and through timelineObjCardview, so both refer to the
 * same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class HorizontalTimelineLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout horizontalCardTextHolderRating;

  @NonNull
  public final ImageView ivHorizontalCardImage;

  /**
   * Not looked up by id; bind fills it with the root itself.
   */
  @NonNull
  public final CardView timelineObjCardview;

  @NonNull
  public final TextView tvTimelineHorizontalCardName;

  private HorizontalTimelineLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout horizontalCardTextHolderRating,
      @NonNull ImageView ivHorizontalCardImage, @NonNull CardView timelineObjCardview,
      @NonNull TextView tvTimelineHorizontalCardName) {
    this.rootView = rootView;
    this.horizontalCardTextHolderRating = horizontalCardTextHolderRating;
    this.ivHorizontalCardImage = ivHorizontalCardImage;
    this.timelineObjCardview = timelineObjCardview;
    this.tvTimelineHorizontalCardName = tvTimelineHorizontalCardName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return this card and not the parent. Attaching happens
    // in the next step and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.horizontal_timeline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalTimelineLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.horizontal_card_text_holder_rating;
      LinearLayout horizontalCardTextHolderRating = rootView.findViewById(id);
      if (horizontalCardTextHolderRating == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_card_image;
      ImageView ivHorizontalCardImage = rootView.findViewById(id);
      if (ivHorizontalCardImage == null) {
        break missingId;
      }

      // The cast sits between the lookups. A non-CardView root therefore fails with
      // ClassCastException only when the first two views exist, and before
      // tv_timeline_horizontal_card_name is checked.
      CardView timelineObjCardview = (CardView) rootView;

      id = R.id.tv_timeline_horizontal_card_name;
      TextView tvTimelineHorizontalCardName = rootView.findViewById(id);
      if (tvTimelineHorizontalCardName == null) {
        break missingId;
      }

      return new HorizontalTimelineLayoutBinding((CardView) rootView,
          horizontalCardTextHolderRating, ivHorizontalCardImage, timelineObjCardview,
          tvTimelineHorizontalCardName);
    }
    // Example: if both earlier views exist but the name TextView does not, id holds
    // R.id.tv_timeline_horizontal_card_name and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_feed_video: a CardView root holding an ExoPlayer PlayerView and an
 * AppCompatImageView. inflate builds the tree, and bind finds player and then videoShare by id
 * before calling the private constructor.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ItemFeedVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the PlayerView found by bind. This class only keeps the reference and does nothing with
   * playback.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final AppCompatImageView videoShare;

  private ItemFeedVideoBinding(@NonNull CardView rootView, @NonNull PlayerView player,
      @NonNull AppCompatImageView videoShare) {
    this.rootView = rootView;
    this.player = player;
    this.videoShare = videoShare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this card; the manual attach below needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.item_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.player;
      PlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.videoShare;
      AppCompatImageView videoShare = rootView.findViewById(id);
      if (videoShare == null) {
        break missingId;
      }

      // The CardView cast runs last, so missing views are reported before a wrong root type.
      return new ItemFeedVideoBinding((CardView) rootView, player, videoShare);
    }
    // Example: a layout lacking videoShare leaves id at R.id.videoShare and throws with that name,
    // even though player was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

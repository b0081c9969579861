/*
 * Binds item_feeds, a CardView-rooted tree. inflate builds the tree, and bind exposes the root
 * both through getRoot and as feedRoot, then finds two image views and two text views by id in a
 * fixed order. Each found view becomes a public final field, and a failed lookup stops bind before
 * any binding exists.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ItemFeedsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a child: it is the root CardView, so feedRoot and getRoot() return the same object.
   */
  @NonNull
  public final CardView feedRoot;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgCall;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ItemFeedsBinding(@NonNull CardView rootView, @NonNull CardView feedRoot,
      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgCall,
      @NonNull AppCompatImageView imgShare, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.feedRoot = feedRoot;
    this.imgBack = imgBack;
    this.imgCall = imgCall;
    this.imgShare = imgShare;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand so bind gets the card,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before the lookups, so a non-CardView root throws ClassCastException even if every id
      // is present.
      CardView feedRoot = (CardView) rootView;

      id = R.id.imgBack;
      // imgBack is typed as a plain ImageView, while imgCall and imgShare are AppCompatImageView.
      // The assignment cast only demands each declared type.
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCall;
      AppCompatImageView imgCall = rootView.findViewById(id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgShare;
      AppCompatImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemFeedsBinding((CardView) rootView, feedRoot, imgBack, imgCall, imgShare,
          txtDescription, txtTitle);
    }
    // Example: if imgBack and imgCall exist but imgShare does not, id holds R.id.imgShare.
    // txtDescription and txtTitle are then never looked up, and the exception names imgShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

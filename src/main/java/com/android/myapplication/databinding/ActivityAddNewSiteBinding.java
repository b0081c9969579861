/*
 * Holds direct references to the views of the add-new-site layout, whose root is a LinearLayout.
 * inflate inflates the layout and then calls bind. bind looks up each required view by id and
 * passes them to the private constructor, so a binding exists only when every view was found.
 * Callers then use the public fields and getRoot instead of doing their own lookups.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ActivityAddNewSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaLabel;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final AppCompatButton btnAsk;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText editCity;

  @NonNull
  public final AppCompatEditText editLocation;

  @NonNull
  public final AppCompatEditText editPinCode;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityAddNewSiteBinding(@NonNull LinearLayout rootView, @NonNull TextView areaLabel,
      @NonNull TextView areaText, @NonNull AppCompatButton btnAsk, @NonNull AppCompatButton btnSave,
      @NonNull CardView cardView, @NonNull AppCompatEditText editCity,
      @NonNull AppCompatEditText editLocation, @NonNull AppCompatEditText editPinCode,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout linearLayoutMain,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.areaLabel = areaLabel;
    this.areaText = areaText;
    this.btnAsk = btnAsk;
    this.btnSave = btnSave;
    this.cardView = cardView;
    this.editCity = editCity;
    this.editLocation = editLocation;
    this.editPinCode = editPinCode;
    this.imgBack = imgBack;
    this.linearLayoutMain = linearLayoutMain;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, so its layout_ attributes in
    // the XML have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attaching is done by
    // hand below. A true attachToParent therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_add_new_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewSiteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block is left early it still names the
    // view that was missing.
    int id;
    // Any break leaves the labeled block at the first missing view and falls through to the throw.
    // Finishing every lookup returns from inside the block instead.
    missingId: {
      id = R.id.areaLabel;
      // findViewById checks the root itself and then its descendants, and returns the first match
      // or null.
      TextView areaLabel = rootView.findViewById(id);
      if (areaLabel == null) {
        break missingId;
      }

      id = R.id.areaText;
      TextView areaText = rootView.findViewById(id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.btnAsk;
      AppCompatButton btnAsk = rootView.findViewById(id);
      if (btnAsk == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.editCity;
      AppCompatEditText editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editLocation;
      AppCompatEditText editLocation = rootView.findViewById(id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      AppCompatEditText editPinCode = rootView.findViewById(id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, which holds for views from inflate. A
      // root of another type passed to bind fails here with a ClassCastException.
      return new ActivityAddNewSiteBinding((LinearLayout) rootView, areaLabel, areaText, btnAsk,
          btnSave, cardView, editCity, editLocation, editPinCode, imgBack, linearLayoutMain,
          scrollView);
    }
    // For example, with no btnSave in the tree, id here is R.id.btnSave, and the message ends with
    // its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

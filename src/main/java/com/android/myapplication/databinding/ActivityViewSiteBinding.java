/*
 * Ties the view-site screen layout to typed view references. inflate turns the activity_view_site
 * layout into a view tree and hands it to bind. bind looks up eighteen child views by id, in a
 * fixed order, and passes them with the root to the private constructor. Callers then reach the
 * views through the public final fields and the root through getRoot. Each call yields a new,
 * independent binding over the views it was given.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one reference per id'd view plus the root. All fields are final, so they keep pointing at
 * the views found when bind ran, even if the tree is changed later.
 */
public final class ActivityViewSiteBinding implements ViewBinding {
  /**
   * The inflated layout root, typed as LinearLayout because bind casts it to that type. It is
   * private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null in a built binding, because bind reaches the constructor
   * only after each of its lookups has returned a view.
   */
  @NonNull
  public final TextView areaLabel;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final FrameLayout containerTimeLine;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout layoutDocs;

  @NonNull
  public final LinearLayout layoutPhotos;

  @NonNull
  public final LinearLayout layoutTimeLine;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final RecyclerView recyclerViewDocs;

  @NonNull
  public final RecyclerView recyclerViewPhoto;

  @NonNull
  public final RecyclerView recyclerViewTimeLine;

  @NonNull
  public final MaterialButton saveSiteImageButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton shareSiteImageButton;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final MaterialButton uploadDocButton;

  @NonNull
  public final FrameLayout viewSiteMapCanvas;

  /**
   * Private, so instances come only from bind, either directly or through inflate. It just stores
   * the arguments, in the same order bind passes them.
   */
  private ActivityViewSiteBinding(@NonNull LinearLayout rootView, @NonNull TextView areaLabel,
      @NonNull TextView areaText, @NonNull FrameLayout containerTimeLine,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout layoutDocs,
      @NonNull LinearLayout layoutPhotos, @NonNull LinearLayout layoutTimeLine,
      @NonNull LinearLayout linearLayoutMain, @NonNull RecyclerView recyclerViewDocs,
      @NonNull RecyclerView recyclerViewPhoto, @NonNull RecyclerView recyclerViewTimeLine,
      @NonNull MaterialButton saveSiteImageButton, @NonNull ScrollView scrollView,
      @NonNull MaterialButton shareSiteImageButton, @NonNull TextView txtDescription,
      @NonNull TextView txtName, @NonNull MaterialButton uploadDocButton,
      @NonNull FrameLayout viewSiteMapCanvas) {
    this.rootView = rootView;
    this.areaLabel = areaLabel;
    this.areaText = areaText;
    this.containerTimeLine = containerTimeLine;
    this.imgBack = imgBack;
    this.layoutDocs = layoutDocs;
    this.layoutPhotos = layoutPhotos;
    this.layoutTimeLine = layoutTimeLine;
    this.linearLayoutMain = linearLayoutMain;
    this.recyclerViewDocs = recyclerViewDocs;
    this.recyclerViewPhoto = recyclerViewPhoto;
    this.recyclerViewTimeLine = recyclerViewTimeLine;
    this.saveSiteImageButton = saveSiteImageButton;
    this.scrollView = scrollView;
    this.shareSiteImageButton = shareSiteImageButton;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.uploadDocButton = uploadDocButton;
    this.viewSiteMapCanvas = viewSiteMapCanvas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller must place getRoot() in a window or container itself.
   */
  @NonNull
  public static ActivityViewSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag stops the inflater from attaching it, because attaching would make inflate return the
    // parent, while bind needs this layout's own root.
    View root = inflater.inflate(R.layout.activity_view_site, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding all eighteen ids. A missing id
   * throws NullPointerException naming the resource. A view of the wrong class throws
   * ClassCastException where the generic findViewById result is assigned.
   */
  @NonNull
  public static ActivityViewSiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.areaLabel;
      // findViewById searches the root and its descendants. If two views share this id, the first
      // one it meets is bound.
      TextView areaLabel = rootView.findViewById(id);
      if (areaLabel == null) {
        break missingId;
      }

      id = R.id.areaText;
      TextView areaText = rootView.findViewById(id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.containerTimeLine;
      FrameLayout containerTimeLine = rootView.findViewById(id);
      if (containerTimeLine == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutDocs;
      LinearLayout layoutDocs = rootView.findViewById(id);
      if (layoutDocs == null) {
        break missingId;
      }

      id = R.id.layoutPhotos;
      LinearLayout layoutPhotos = rootView.findViewById(id);
      if (layoutPhotos == null) {
        break missingId;
      }

      id = R.id.layoutTimeLine;
      LinearLayout layoutTimeLine = rootView.findViewById(id);
      if (layoutTimeLine == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.recyclerViewDocs;
      RecyclerView recyclerViewDocs = rootView.findViewById(id);
      if (recyclerViewDocs == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhoto;
      RecyclerView recyclerViewPhoto = rootView.findViewById(id);
      if (recyclerViewPhoto == null) {
        break missingId;
      }

      id = R.id.recyclerViewTimeLine;
      RecyclerView recyclerViewTimeLine = rootView.findViewById(id);
      if (recyclerViewTimeLine == null) {
        break missingId;
      }

      id = R.id.saveSiteImageButton;
      MaterialButton saveSiteImageButton = rootView.findViewById(id);
      if (saveSiteImageButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareSiteImageButton;
      MaterialButton shareSiteImageButton = rootView.findViewById(id);
      if (shareSiteImageButton == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.uploadDocButton;
      MaterialButton uploadDocButton = rootView.findViewById(id);
      if (uploadDocButton == null) {
        break missingId;
      }

      id = R.id.viewSiteMapCanvas;
      FrameLayout viewSiteMapCanvas = rootView.findViewById(id);
      if (viewSiteMapCanvas == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A tree missing a view therefore reports
      // that view first, and a non-LinearLayout root with all views present fails with
      // ClassCastException.
      return new ActivityViewSiteBinding((LinearLayout) rootView, areaLabel, areaText,
          containerTimeLine, imgBack, layoutDocs, layoutPhotos, layoutTimeLine, linearLayoutMain,
          recyclerViewDocs, recyclerViewPhoto, recyclerViewTimeLine, saveSiteImageButton, scrollView,
          shareSiteImageButton, txtDescription, txtName, uploadDocButton, viewSiteMapCanvas);
    }
    // Example: if areaLabel and areaText are found but containerTimeLine is not, id still holds
    // R.id.containerTimeLine. The message then ends with that resource name in
    // package:id/containerTimeLine form, and the views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

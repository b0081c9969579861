/*
 * Holds typed references to the sixteen views of the add-service layout under its FrameLayout
 * root, including buttons, two lists, two progress bars, a plan chip group and text views. The
 * inflate overloads inflate the layout and then defer to bind. bind finds every view by id in a
 * fixed order and builds the binding only when all of them exist. Otherwise it throws and names
 * the first id that was not found. After that, screen code reads the public fields instead of
 * searching the tree.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class ActivityAddServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addSiteButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final AppCompatImageView helpButton;

  /**
   * This field is typed FrameLayout despite its name, so only FrameLayout and ViewGroup methods
   * are available on it.
   */
  @NonNull
  public final FrameLayout linearLayoutMain;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final MaterialButton payCashButton;

  @NonNull
  public final LinearLayout paymentSection;

  @NonNull
  public final TextView planDesc;

  @NonNull
  public final ChipGroup plansChips;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar serviceSitesProgress;

  @NonNull
  public final RecyclerView sitesList;

  @NonNull
  public final TextView totalText;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view first.
   */
  private ActivityAddServiceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addSiteButton, @NonNull AppCompatImageView backButton,
      @NonNull NestedScrollView content, @NonNull FrameLayout errorView,
      @NonNull RecyclerView featuresList, @NonNull AppCompatImageView helpButton,
      @NonNull FrameLayout linearLayoutMain, @NonNull MaterialButton payButton,
      @NonNull MaterialButton payCashButton, @NonNull LinearLayout paymentSection,
      @NonNull TextView planDesc, @NonNull ChipGroup plansChips, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar serviceSitesProgress, @NonNull RecyclerView sitesList,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.addSiteButton = addSiteButton;
    this.backButton = backButton;
    this.content = content;
    this.errorView = errorView;
    this.featuresList = featuresList;
    this.helpButton = helpButton;
    this.linearLayoutMain = linearLayoutMain;
    this.payButton = payButton;
    this.payCashButton = payCashButton;
    this.paymentSection = paymentSection;
    this.planDesc = planDesc;
    this.plansChips = plansChips;
    this.progressBar = progressBar;
    this.serviceSitesProgress = serviceSitesProgress;
    this.sitesList = sitesList;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater itself; the root is added by hand instead.
    // That means a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddServiceBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that came back null.
    int id;
    // Breaking out of this label skips the constructor call and falls through to the exception.
    // Lookups run in the order written, so only the first missing view is reported.
    missingId: {
      id = R.id.addSiteButton;
      // The result is assigned straight to the declared view type. A view found under this id but
      // of a different class would fail with a ClassCastException rather than a missing-view
      // error.
      MaterialButton addSiteButton = rootView.findViewById(id);
      if (addSiteButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorView;
      FrameLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.featuresList;
      RecyclerView featuresList = rootView.findViewById(id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.helpButton;
      AppCompatImageView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      FrameLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payCashButton;
      MaterialButton payCashButton = rootView.findViewById(id);
      if (payCashButton == null) {
        break missingId;
      }

      id = R.id.paymentSection;
      LinearLayout paymentSection = rootView.findViewById(id);
      if (paymentSection == null) {
        break missingId;
      }

      id = R.id.planDesc;
      TextView planDesc = rootView.findViewById(id);
      if (planDesc == null) {
        break missingId;
      }

      id = R.id.plansChips;
      ChipGroup plansChips = rootView.findViewById(id);
      if (plansChips == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.serviceSitesProgress;
      ProgressBar serviceSitesProgress = rootView.findViewById(id);
      if (serviceSitesProgress == null) {
        break missingId;
      }

      id = R.id.sitesList;
      RecyclerView sitesList = rootView.findViewById(id);
      if (sitesList == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root itself must be a FrameLayout for
      // this cast to pass.
      return new ActivityAddServiceBinding((FrameLayout) rootView, addSiteButton, backButton,
          content, errorView, featuresList, helpButton, linearLayoutMain, payButton, payCashButton,
          paymentSection, planDesc, plansChips, progressBar, serviceSitesProgress, sitesList,
          totalText);
    }
    // Turns the numeric id into its readable resource name for the message, e.g. a missing
    // sitesList is reported by its full package:type/entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_member_ship_plan layout to fifteen typed view references under a LinearLayout
 * root: three AppCompatButtons, a LinearLayout, two RelativeLayouts and nine TextViews. The
 * inflate overloads inflate that layout and pass the result to bind, and bind may also be given a
 * tree inflated elsewhere. bind checks the fifteen IDs in a fixed order and returns a binding only
 * after all are found. The first ID absent from the tree ends the checks and becomes the message
 * of a NullPointerException. Every field is final and set once by the constructor.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ActivityMemberShipPlanBinding implements ViewBinding {
  /**
   * Not looked up by ID: bind takes it from its argument, while linearLayoutMain is found by ID
   * within the tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTryFree;

  @NonNull
  public final AppCompatButton btnTryGold;

  @NonNull
  public final AppCompatButton btnTrySilver;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final RelativeLayout relativeFree;

  @NonNull
  public final RelativeLayout relativeSilver;

  @NonNull
  public final TextView txtFee;

  @NonNull
  public final TextView txtFee3;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final TextView txtMaxSite;

  @NonNull
  public final TextView txtMaxSite2;

  @NonNull
  public final TextView txtMaxSite3;

  @NonNull
  public final TextView txtMaxVisite;

  @NonNull
  public final TextView txtMaxVisite2;

  @NonNull
  public final TextView txtMaxVisite3;

  /**
   * Every argument was checked non-null in bind before this private constructor runs.
   */
  private ActivityMemberShipPlanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnTryFree, @NonNull AppCompatButton btnTryGold,
      @NonNull AppCompatButton btnTrySilver, @NonNull LinearLayout linearLayoutMain,
      @NonNull RelativeLayout relativeFree, @NonNull RelativeLayout relativeSilver,
      @NonNull TextView txtFee, @NonNull TextView txtFee3, @NonNull TextView txtFree,
      @NonNull TextView txtMaxSite, @NonNull TextView txtMaxSite2, @NonNull TextView txtMaxSite3,
      @NonNull TextView txtMaxVisite, @NonNull TextView txtMaxVisite2,
      @NonNull TextView txtMaxVisite3) {
    this.rootView = rootView;
    this.btnTryFree = btnTryFree;
    this.btnTryGold = btnTryGold;
    this.btnTrySilver = btnTrySilver;
    this.linearLayoutMain = linearLayoutMain;
    this.relativeFree = relativeFree;
    this.relativeSilver = relativeSilver;
    this.txtFee = txtFee;
    this.txtFee3 = txtFee3;
    this.txtFree = txtFree;
    this.txtMaxSite = txtMaxSite;
    this.txtMaxSite2 = txtMaxSite2;
    this.txtMaxSite3 = txtMaxSite3;
    this.txtMaxVisite = txtMaxVisite;
    this.txtMaxVisite2 = txtMaxVisite2;
    this.txtMaxVisite3 = txtMaxVisite3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberShipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberShipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than the parent; the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_member_ship_plan, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberShipPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each check below breaks to the error path with id left at the failed lookup; only a full
    // pass reaches the return.
    missingId: {
      id = R.id.btnTryFree;
      // The declared type decides the cast: a view with this ID that is not an AppCompatButton
      // throws ClassCastException instead of breaking out.
      AppCompatButton btnTryFree = rootView.findViewById(id);
      if (btnTryFree == null) {
        break missingId;
      }

      id = R.id.btnTryGold;
      AppCompatButton btnTryGold = rootView.findViewById(id);
      if (btnTryGold == null) {
        break missingId;
      }

      id = R.id.btnTrySilver;
      AppCompatButton btnTrySilver = rootView.findViewById(id);
      if (btnTrySilver == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.relativeFree;
      RelativeLayout relativeFree = rootView.findViewById(id);
      if (relativeFree == null) {
        break missingId;
      }

      id = R.id.relativeSilver;
      RelativeLayout relativeSilver = rootView.findViewById(id);
      if (relativeSilver == null) {
        break missingId;
      }

      id = R.id.txtFee;
      TextView txtFee = rootView.findViewById(id);
      if (txtFee == null) {
        break missingId;
      }

      id = R.id.txtFee3;
      TextView txtFee3 = rootView.findViewById(id);
      if (txtFee3 == null) {
        break missingId;
      }

      id = R.id.txtFree;
      TextView txtFree = rootView.findViewById(id);
      if (txtFree == null) {
        break missingId;
      }

      // The order matters only for which ID is reported: if txtMaxSite and txtFree were both
      // absent, txtFree is checked first and named.
      id = R.id.txtMaxSite;
      TextView txtMaxSite = rootView.findViewById(id);
      if (txtMaxSite == null) {
        break missingId;
      }

      id = R.id.txtMaxSite2;
      TextView txtMaxSite2 = rootView.findViewById(id);
      if (txtMaxSite2 == null) {
        break missingId;
      }

      id = R.id.txtMaxSite3;
      TextView txtMaxSite3 = rootView.findViewById(id);
      if (txtMaxSite3 == null) {
        break missingId;
      }

      id = R.id.txtMaxVisite;
      TextView txtMaxVisite = rootView.findViewById(id);
      if (txtMaxVisite == null) {
        break missingId;
      }

      id = R.id.txtMaxVisite2;
      TextView txtMaxVisite2 = rootView.findViewById(id);
      if (txtMaxVisite2 == null) {
        break missingId;
      }

      id = R.id.txtMaxVisite3;
      TextView txtMaxVisite3 = rootView.findViewById(id);
      if (txtMaxVisite3 == null) {
        break missingId;
      }

      // Casting the argument assumes a LinearLayout top view; a different type throws
      // ClassCastException after all fifteen lookups.
      return new ActivityMemberShipPlanBinding((LinearLayout) rootView, btnTryFree, btnTryGold,
          btnTrySilver, linearLayoutMain, relativeFree, relativeSilver, txtFee, txtFee3, txtFree,
          txtMaxSite, txtMaxSite2, txtMaxSite3, txtMaxVisite, txtMaxVisite2, txtMaxVisite3);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_my_site layout and holds typed references to six of its views plus the
 * root LinearLayout. Both inflate overloads end in bind. Because the constructor is private, bind
 * is the only way to get an instance. bind looks up each required view by id in a fixed order. It
 * either builds the object with all of them or throws, naming the first id it could not find.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ActivityMySiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerViewMySite;

  @NonNull
  public final AppCompatTextView txtMySite;

  private ActivityMySiteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCreate,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout linearLayoutMain,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView recyclerViewMySite,
      @NonNull AppCompatTextView txtMySite) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.imgBack = imgBack;
    this.linearLayoutMain = linearLayoutMain;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyclerViewMySite = recyclerViewMySite;
    this.txtMySite = txtMySite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout params. Attaching is done by
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySiteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it searched, so the
    // lines after the block run only on a miss. If both imgBack and txtMySite are absent, the
    // message names imgBack because it is looked up first.
    missingId: {
      id = R.id.btnCreate;
      AppCompatButton btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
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

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewMySite;
      RecyclerView recyclerViewMySite = rootView.findViewById(id);
      if (recyclerViewMySite == null) {
        break missingId;
      }

      id = R.id.txtMySite;
      AppCompatTextView txtMySite = rootView.findViewById(id);
      if (txtMySite == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityMySiteBinding((LinearLayout) rootView, btnCreate, imgBack,
          linearLayoutMain, mSwipeRefreshLayout, recyclerViewMySite, txtMySite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

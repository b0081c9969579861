/*
 * Inflates the activity_questions layout and holds typed references to five of its views plus the
 * root FrameLayout. Inflation and binding are split: inflate creates the view tree, and bind
 * resolves every required id. bind either returns a complete instance or throws with the resource
 * name of the first id that is absent.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityQuestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Looked up as a FrameLayout; findViewById's generic result is cast to this type, so a different
   * view class under this id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout linearLayoutMain;

  @NonNull
  public final ExtendedFloatingActionButton newQuestionFab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView questionsList;

  private ActivityQuestionsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull FrameLayout linearLayoutMain,
      @NonNull ExtendedFloatingActionButton newQuestionFab, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView questionsList) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.linearLayoutMain = linearLayoutMain;
    this.newQuestionFab = newQuestionFab;
    this.progressBar = progressBar;
    this.questionsList = questionsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView attaches the root
    // instead, and a null parent then causes a NullPointerException.
    View root = inflater.inflate(R.layout.activity_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error. Lookups run top to bottom, and the first null
    // breaks out with id naming that view, which skips the return.
    missingId: {
      id = R.id.imgBack;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      FrameLayout linearLayoutMain = rootView.findViewById(id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.newQuestionFab;
      ExtendedFloatingActionButton newQuestionFab = rootView.findViewById(id);
      if (newQuestionFab == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionsList;
      RecyclerView questionsList = rootView.findViewById(id);
      if (questionsList == null) {
        break missingId;
      }

      return new ActivityQuestionsBinding((FrameLayout) rootView, imgBack, linearLayoutMain,
          newQuestionFab, progressBar, questionsList);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

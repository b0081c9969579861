/*
 * Gives typed access to the five views of the ask-question screen layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes the root to bind. bind looks up each view
 * by id, throws on the first one missing, and otherwise builds the binding. A returned binding
 * therefore always has non-null fields.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ActivityAskQuestionScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText editAsk;

  @NonNull
  public final AppCompatEditText editSubject;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout linearLayoutMain;

  private ActivityAskQuestionScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatEditText editAsk,
      @NonNull AppCompatEditText editSubject, @NonNull AppCompatImageView imgBack,
      @NonNull LinearLayout linearLayoutMain) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editAsk = editAsk;
    this.editSubject = editSubject;
    this.imgBack = imgBack;
    this.linearLayoutMain = linearLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskQuestionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and keeps no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskQuestionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below, and only when
    // asked, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ask_question_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskQuestionScreenBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, so the failure message can name it after an early
    // exit.
    int id;
    // The first null lookup breaks out of this block to the throw below. When all five are found,
    // the return inside the block is taken instead.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editAsk;
      AppCompatEditText editAsk = rootView.findViewById(id);
      if (editAsk == null) {
        break missingId;
      }

      id = R.id.editSubject;
      AppCompatEditText editSubject = rootView.findViewById(id);
      if (editSubject == null) {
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

      // The cast assumes the root is a LinearLayout, which holds for roots produced by inflate;
      // any other type passed to bind throws ClassCastException.
      return new ActivityAskQuestionScreenBinding((LinearLayout) rootView, btnSave, editAsk,
          editSubject, imgBack, linearLayoutMain);
    }
    // The missing id is reported as its resource name. For example, a tree without editSubject
    // yields a message naming editSubject's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

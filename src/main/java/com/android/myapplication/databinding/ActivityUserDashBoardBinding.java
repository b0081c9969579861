/*
 * Inflates the activity_user_dash_board layout and holds typed references to thirteen of its views
 * together with the root RelativeLayout. These are buttons, a Container, four image views, two
 * LinearLayouts, a SwipeRefreshLayout and two text views. Callers get an instance from inflate, or
 * from bind on an already inflated view; both paths end in bind. bind resolves every id in a fixed
 * order and builds the object only when all thirteen are present; otherwise it throws, naming the
 * first absent id. Because the constructor is private and the fields are final, every instance
 * holds a full set of non-null views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.button.MaterialButton;

import im.ene.toro.widget.Container;

public final class ActivityUserDashBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnMySite;

  @NonNull
  public final AppCompatButton btnServices;

  /**
   * Container comes from im.ene.toro. bind casts the view under R.id.feedsList to this type, so
   * the layout must declare that class or a subclass there.
   */
  @NonNull
  public final Container feedsList;

  /**
   * Field names are camelCase while their ids use underscores: iconChatbot, iconHelp and
   * iconNotification are found under icon_chatbot, icon_help and icon_notification.
   */
  @NonNull
  public final AppCompatImageView iconChatbot;

  @NonNull
  public final AppCompatImageView iconHelp;

  @NonNull
  public final AppCompatImageView iconNotification;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final MaterialButton plansButton;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtName;

  private ActivityUserDashBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnMySite, @NonNull AppCompatButton btnServices,
      @NonNull Container feedsList, @NonNull AppCompatImageView iconChatbot,
      @NonNull AppCompatImageView iconHelp, @NonNull AppCompatImageView iconNotification,
      @NonNull AppCompatImageView imgProfile, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearLayoutMain, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull MaterialButton plansButton, @NonNull TextView txtCity, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnMySite = btnMySite;
    this.btnServices = btnServices;
    this.feedsList = feedsList;
    this.iconChatbot = iconChatbot;
    this.iconHelp = iconHelp;
    this.iconNotification = iconNotification;
    this.imgProfile = imgProfile;
    this.linearButton = linearButton;
    this.linearLayoutMain = linearLayoutMain;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.plansButton = plansButton;
    this.txtCity = txtCity;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root has no parent layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a given parent only supplies layout params. When attachToParent is
    // true, addView attaches the root, so a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDashBoardBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in declaration order, and the first null breaks out with id still
    // naming that view. So a layout missing both icon_help and txtName reports icon_help.
    missingId: {
      id = R.id.btnMySite;
      AppCompatButton btnMySite = rootView.findViewById(id);
      if (btnMySite == null) {
        break missingId;
      }

      id = R.id.btnServices;
      AppCompatButton btnServices = rootView.findViewById(id);
      if (btnServices == null) {
        break missingId;
      }

      id = R.id.feedsList;
      Container feedsList = rootView.findViewById(id);
      if (feedsList == null) {
        break missingId;
      }

      id = R.id.icon_chatbot;
      AppCompatImageView iconChatbot = rootView.findViewById(id);
      if (iconChatbot == null) {
        break missingId;
      }

      id = R.id.icon_help;
      AppCompatImageView iconHelp = rootView.findViewById(id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.icon_notification;
      AppCompatImageView iconNotification = rootView.findViewById(id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      AppCompatImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.linearButton;
      LinearLayout linearButton = rootView.findViewById(id);
      if (linearButton == null) {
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

      id = R.id.plansButton;
      MaterialButton plansButton = rootView.findViewById(id);
      if (plansButton == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast requires the given root to be a
      // RelativeLayout, matching the root field's type.
      return new ActivityUserDashBoardBinding((RelativeLayout) rootView, btnMySite, btnServices,
          feedsList, iconChatbot, iconHelp, iconNotification, imgProfile, linearButton,
          linearLayoutMain, mSwipeRefreshLayout, plansButton, txtCity, txtName);
    }
    // Turns the failing id into its resource name for the message; the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

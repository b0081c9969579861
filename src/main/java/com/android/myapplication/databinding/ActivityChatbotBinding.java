/*
 * Binds the eight views of the chatbot screen layout, rooted in a CoordinatorLayout, to typed
 * fields. These cover the message list, the input field and its container, the send button, the
 * suggestion chips with their scroll container, the toolbar and the typing indicator. inflate
 * inflates the layout and calls bind, which checks each id in turn. bind returns a binding only
 * when all eight views are present, and otherwise throws naming the first absent one. Screen code
 * then works through these fields and getRoot.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityChatbotBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final LinearLayout messageInputContainer;

  @NonNull
  public final FloatingActionButton sendButton;

  @NonNull
  public final ChipGroup suggestedMessagesChipGroup;

  @NonNull
  public final HorizontalScrollView suggestedMessagesContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout typingIndicator;

  /**
   * Only bind calls this, and only after confirming that none of the eight views is null.
   */
  private ActivityChatbotBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView chatList,
      @NonNull TextInputEditText messageInput,
      @NonNull LinearLayout messageInputContainer, @NonNull FloatingActionButton sendButton,
      @NonNull ChipGroup suggestedMessagesChipGroup,
      @NonNull HorizontalScrollView suggestedMessagesContainer, @NonNull Toolbar toolbar,
      @NonNull FrameLayout typingIndicator) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.messageInput = messageInput;
    this.messageInputContainer = messageInputContainer;
    this.sendButton = sendButton;
    this.suggestedMessagesChipGroup = suggestedMessagesChipGroup;
    this.suggestedMessagesContainer = suggestedMessagesContainer;
    this.toolbar = toolbar;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is returned
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the inflater never attaches the root itself. The
    // root is added by hand below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatbotBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that failed, for the error
    // message.
    int id;
    // A break jumps past the constructor call to the throw, so lookups stop at the first missing
    // view in the order written.
    missingId: {
      id = R.id.chatList;
      // Searches the root and all its descendants. A view with this id but of another class would
      // fail here with a ClassCastException, not as a missing view.
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.messageInput;
      TextInputEditText messageInput = rootView.findViewById(id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageInputContainer;
      LinearLayout messageInputContainer = rootView.findViewById(id);
      if (messageInputContainer == null) {
        break missingId;
      }

      id = R.id.sendButton;
      FloatingActionButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.suggestedMessagesChipGroup;
      ChipGroup suggestedMessagesChipGroup = rootView.findViewById(id);
      if (suggestedMessagesChipGroup == null) {
        break missingId;
      }

      id = R.id.suggestedMessagesContainer;
      HorizontalScrollView suggestedMessagesContainer = rootView.findViewById(id);
      if (suggestedMessagesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typingIndicator;
      FrameLayout typingIndicator = rootView.findViewById(id);
      if (typingIndicator == null) {
        break missingId;
      }

      // Runs only when all eight views were found. It also requires the root to be a
      // CoordinatorLayout, or the cast throws.
      return new ActivityChatbotBinding((CoordinatorLayout) rootView, chatList, messageInput,
          messageInputContainer, sendButton, suggestedMessagesChipGroup, suggestedMessagesContainer,
          toolbar, typingIndicator);
    }
    // Reports the missing view by resource name, e.g. a layout without typingIndicator produces a
    // message ending in its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

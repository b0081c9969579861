/*
 * Binds message_bot_layout, a FrameLayout root with one TextView under messageTv, to typed fields.
 * inflate builds the tree, and bind confirms the TextView exists before wrapping both views.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class MessageBotLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageTv;

    private MessageBotLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView messageTv) {
        this.rootView = rootView;
        this.messageTv = messageTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root: no parent is passed and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBotLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_bot_layout, parent, false);
        // Attaching after inflation keeps root as the FrameLayout; a true flag needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBotLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The only lookup; on failure the block is left by break and the message always names
        // messageTv.
        missingId: {
            id = R.id.messageTv;
            TextView messageTv = rootView.findViewById(id);
            if (messageTv == null) {
                break missingId;
            }

            // Throws ClassCastException instead of the missing-view error if the root is not a
            // FrameLayout.
            return new MessageBotLayoutBinding((FrameLayout) rootView, messageTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

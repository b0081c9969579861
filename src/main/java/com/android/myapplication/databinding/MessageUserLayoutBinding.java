/*
 * Binds message_user_layout, a FrameLayout root whose single TextView has the ID messageTv, so
 * callers can set message text through a field. Its shape matches the bot message binding; only
 * the inflated layout differs.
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

public final class MessageUserLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageTv;

    private MessageUserLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView messageTv) {
        this.rootView = rootView;
        this.messageTv = messageTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, informs the root's layout parameters only; attachment happens below
        // so bind still gets the FrameLayout.
        View root = inflater.inflate(R.layout.message_user_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageUserLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Finding messageTv is the single requirement; if it is null the break skips the
            // return and the code below throws.
            id = R.id.messageTv;
            TextView messageTv = rootView.findViewById(id);
            if (messageTv == null) {
                break missingId;
            }

            return new MessageUserLayoutBinding((FrameLayout) rootView, messageTv);
        }
        // The message carries the full resource name of messageTv, as that is the only ID id can
        // hold.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

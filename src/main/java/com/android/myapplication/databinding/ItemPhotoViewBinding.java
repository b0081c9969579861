/*
 * Binds item_photo_view, a LinearLayout root with a single AppCompatImageView, so callers get the
 * image view without calling findViewById themselves. inflate builds the tree, and bind checks for
 * the one child and wraps both views.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ItemPhotoViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewPhoto;

    private ItemPhotoViewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imageViewPhoto) {
        this.rootView = rootView;
        this.imageViewPhoto = imageViewPhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo_view, parent, false);
        // Adding here rather than through the inflater keeps root as the item's own view; parent
        // must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoViewBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a failure here always reports imageViewPhoto's resource name.
        missingId: {
            id = R.id.imageViewPhoto;
            AppCompatImageView imageViewPhoto = rootView.findViewById(id);
            if (imageViewPhoto == null) {
                break missingId;
            }

            return new ItemPhotoViewBinding((LinearLayout) rootView, imageViewPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

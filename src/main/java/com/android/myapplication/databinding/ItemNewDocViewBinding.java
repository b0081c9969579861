/*
 * Binds the item_new_doc_view layout, whose RelativeLayout root holds a CardView and two
 * AppCompatImageViews, to typed final fields. The inflate overloads create the view tree and hand
 * its root to bind, which looks the three children up once in the order cardView, imageViewPhoto,
 * imgCancel. It either returns a filled holder or throws naming the first ID it could not find.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ItemNewDocViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView imageViewPhoto;

    @NonNull
    public final AppCompatImageView imgCancel;

    /**
     * Reachable only from bind, so each field is non-null for the life of the object.
     */
    private ItemNewDocViewBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView imageViewPhoto, @NonNull AppCompatImageView imgCancel) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageViewPhoto = imageViewPhoto;
        this.imgCancel = imgCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewDocViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewDocViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards keeps root pointing at the layout's own
        // RelativeLayout, which the cast in bind needs.
        View root = inflater.inflate(R.layout.item_new_doc_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewDocViewBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labelled block with id set to the missing view; a
        // complete set returns from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageViewPhoto;
            AppCompatImageView imageViewPhoto = rootView.findViewById(id);
            if (imageViewPhoto == null) {
                break missingId;
            }

            id = R.id.imgCancel;
            AppCompatImageView imgCancel = rootView.findViewById(id);
            if (imgCancel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a view whose class is not
            // RelativeLayout, even when all three children are present.
            return new ItemNewDocViewBinding((RelativeLayout) rootView, cardView, imageViewPhoto,
                    imgCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

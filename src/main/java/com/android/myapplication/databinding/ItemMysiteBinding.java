/*
 * Wraps one inflated item_mysite layout, a LinearLayout root holding a CardView, a nested
 * LinearLayout and three TextViews, so callers reach each child through a final field instead of
 * repeated lookups. Both inflate overloads funnel into bind, which resolves every child by its
 * resource ID once and builds the holder through the private constructor. A layout lacking any of
 * the five IDs, or whose root is not a LinearLayout, fails at bind time rather than later when a
 * field is used.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;

public final class ItemMysiteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView clickableView;

    @NonNull
    public final LinearLayout linearEye;

    @NonNull
    public final TextView txtCity;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private so that every instance comes from bind, which has already checked that none of the
     * arguments is null.
     */
    private ItemMysiteBinding(@NonNull LinearLayout rootView, @NonNull CardView clickableView,
            @NonNull LinearLayout linearEye, @NonNull TextView txtCity,
            @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.clickableView = clickableView;
        this.linearEye = linearEye;
        this.txtCity = txtCity;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMysiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and has no container to
        // take layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMysiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below rather than by the inflater, because inflating with
        // attach set to true returns the parent instead of the layout root, and bind needs the
        // root itself.
        View root = inflater.inflate(R.layout.item_mysite, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMysiteBinding bind(@NonNull View rootView) {
        // Holds the last ID tried; when a lookup fails, the labelled break leaves this block with
        // id still naming the missing view.
        int id;
        missingId: {
            id = R.id.clickableView;
            CardView clickableView = rootView.findViewById(id);
            if (clickableView == null) {
                break missingId;
            }

            id = R.id.linearEye;
            LinearLayout linearEye = rootView.findViewById(id);
            if (linearEye == null) {
                break missingId;
            }

            id = R.id.txtCity;
            TextView txtCity = rootView.findViewById(id);
            if (txtCity == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ItemMysiteBinding((LinearLayout) rootView, clickableView, linearEye, txtCity,
                    txtDescription, txtTitle);
        }
        // Example: if linearEye and txtCity were both absent, the lookups stop at linearEye, so
        // its resource name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of item_plan_feature_radio, a FrameLayout root with three TextViews, a
 * MaterialRadioButton and a FrameLayout under the featureRoot ID. It matches the check-box variant
 * except for the selection control and the lookup order: featureDesc, featureFees, featureName,
 * featureRadioButton, featureRoot. Both inflate overloads end in bind, which resolves each ID once
 * and returns a holder of final fields, or throws as soon as one lookup comes back null.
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
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ItemPlanFeatureRadioBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView featureDesc;

    @NonNull
    public final TextView featureFees;

    @NonNull
    public final TextView featureName;

    @NonNull
    public final MaterialRadioButton featureRadioButton;

    @NonNull
    public final FrameLayout featureRoot;

    /**
     * Parameters follow the alphabetical ID order that bind looks them up in; a new child needs a
     * field, a parameter here and a matching lookup there.
     */
    private ItemPlanFeatureRadioBinding(@NonNull FrameLayout rootView,
            @NonNull TextView featureDesc, @NonNull TextView featureFees,
            @NonNull TextView featureName, @NonNull MaterialRadioButton featureRadioButton,
            @NonNull FrameLayout featureRoot) {
        this.rootView = rootView;
        this.featureDesc = featureDesc;
        this.featureFees = featureFees;
        this.featureName = featureName;
        this.featureRadioButton = featureRadioButton;
        this.featureRoot = featureRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanFeatureRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: nothing is added to any container and the root has no parent to take
        // layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanFeatureRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_feature_radio, parent, false);
        // Done after inflating with false so root stays the FrameLayout that bind casts; passing
        // true with a null parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanFeatureRadioBinding bind(@NonNull View rootView) {
        int id;
        // Completing every lookup returns from inside this labelled block, so the lines after it
        // run only after a break.
        missingId: {
            id = R.id.featureDesc;
            TextView featureDesc = rootView.findViewById(id);
            if (featureDesc == null) {
                break missingId;
            }

            id = R.id.featureFees;
            TextView featureFees = rootView.findViewById(id);
            if (featureFees == null) {
                break missingId;
            }

            id = R.id.featureName;
            TextView featureName = rootView.findViewById(id);
            if (featureName == null) {
                break missingId;
            }

            id = R.id.featureRadioButton;
            MaterialRadioButton featureRadioButton = rootView.findViewById(id);
            if (featureRadioButton == null) {
                break missingId;
            }

            id = R.id.featureRoot;
            FrameLayout featureRoot = rootView.findViewById(id);
            if (featureRoot == null) {
                break missingId;
            }

            // Casting rootView rather than looking it up means the root's own class must be
            // FrameLayout, otherwise a ClassCastException replaces the missing-view message.
            return new ItemPlanFeatureRadioBinding((FrameLayout) rootView, featureDesc, featureFees,
                    featureName, featureRadioButton, featureRoot);
        }
        // Example: if featureRadioButton is absent the first three lookups pass, id equals
        // R.id.featureRadioButton at the break, and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

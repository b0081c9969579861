/*
 * Holds the views of item_plan_feature_check: a FrameLayout root containing a MaterialCheckBox,
 * three TextViews and a FrameLayout found under the featureRoot ID. Callers obtain an instance
 * only from inflate or bind; inflate produces the view tree and bind resolves all five IDs once,
 * so later code reads fields instead of searching the tree. Lookups run in the order
 * featureCheckBox, featureDesc, featureFees, featureName, featureRoot, and the first one that
 * returns null ends binding with an exception.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemPlanFeatureCheckBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCheckBox featureCheckBox;

    @NonNull
    public final TextView featureDesc;

    @NonNull
    public final TextView featureFees;

    @NonNull
    public final TextView featureName;

    /**
     * Found by ID like the other children, so it is a separate field from rootView; whether both
     * hold the same object depends on which view carries the featureRoot ID.
     */
    @NonNull
    public final FrameLayout featureRoot;

    private ItemPlanFeatureCheckBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCheckBox featureCheckBox, @NonNull TextView featureDesc,
            @NonNull TextView featureFees, @NonNull TextView featureName,
            @NonNull FrameLayout featureRoot) {
        this.rootView = rootView;
        this.featureCheckBox = featureCheckBox;
        this.featureDesc = featureDesc;
        this.featureFees = featureFees;
        this.featureName = featureName;
        this.featureRoot = featureRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanFeatureCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanFeatureCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is passed only so the inflater can build the root's layout
        // parameters from it; attaching is left to the next step.
        View root = inflater.inflate(R.layout.item_plan_feature_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanFeatureCheckBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the message after the block can name whichever view was
        // absent.
        int id;
        missingId: {
            id = R.id.featureCheckBox;
            MaterialCheckBox featureCheckBox = rootView.findViewById(id);
            if (featureCheckBox == null) {
                break missingId;
            }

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

            id = R.id.featureRoot;
            // findViewById also matches the view it is called on, so this succeeds if either the
            // root or a descendant carries featureRoot.
            FrameLayout featureRoot = rootView.findViewById(id);
            if (featureRoot == null) {
                break missingId;
            }

            return new ItemPlanFeatureCheckBinding((FrameLayout) rootView, featureCheckBox,
                    featureDesc, featureFees, featureName, featureRoot);
        }
        // Example: a layout missing featureFees passes the first two checks, breaks at the third,
        // and the exception message ends with featureFees' full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

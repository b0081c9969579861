/*
 * Binds item_service, a MaterialCardView root holding seven TextViews and two LinearLayouts, to
 * typed final fields. bind resolves the nine children in alphabetical ID order, reuses the root
 * card as serviceRoot, and hands everything to the private constructor, so no field of a returned
 * instance is null. Inflation and binding are split: inflate creates the tree, optionally adds it
 * to a parent, then delegates to bind, which is also the entry point when a caller already holds a
 * view built from this layout. The first lookup that fails ends binding with an exception naming
 * that ID.
 */
package com.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.myapplication.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemServiceBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView noDocsText;

    @NonNull
    public final TextView serviceCompletionDate;

    @NonNull
    public final TextView serviceDate;

    @NonNull
    public final LinearLayout serviceDetailsContainer;

    @NonNull
    public final LinearLayout serviceDocsContainer;

    @NonNull
    public final TextView serviceName;

    @NonNull
    public final TextView servicePaymentStatus;

    /**
     * Holds the same object as rootView; bind assigns it from the cast root, never from
     * findViewById.
     */
    @NonNull
    public final MaterialCardView serviceRoot;

    @NonNull
    public final TextView serviceSites;

    @NonNull
    public final TextView serviceStatus;

    /**
     * Eleven parameters in the order bind produces them; adding a child means extending this list,
     * the fields and the lookup chain together.
     */
    private ItemServiceBinding(@NonNull MaterialCardView rootView, @NonNull TextView noDocsText,
            @NonNull TextView serviceCompletionDate, @NonNull TextView serviceDate,
            @NonNull LinearLayout serviceDetailsContainer,
            @NonNull LinearLayout serviceDocsContainer, @NonNull TextView serviceName,
            @NonNull TextView servicePaymentStatus, @NonNull MaterialCardView serviceRoot,
            @NonNull TextView serviceSites, @NonNull TextView serviceStatus) {
        this.rootView = rootView;
        this.noDocsText = noDocsText;
        this.serviceCompletionDate = serviceCompletionDate;
        this.serviceDate = serviceDate;
        this.serviceDetailsContainer = serviceDetailsContainer;
        this.serviceDocsContainer = serviceDocsContainer;
        this.serviceName = serviceName;
        this.servicePaymentStatus = servicePaymentStatus;
        this.serviceRoot = serviceRoot;
        this.serviceSites = serviceSites;
        this.serviceStatus = serviceStatus;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the root has no parent until a caller or container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters here; attaching through the
        // inflater would make it return the parent, which the cast in bind would then be applied
        // to.
        View root = inflater.inflate(R.layout.item_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServiceBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress; a break leaves it pointing at the absent view.
        int id;
        missingId: {
            id = R.id.noDocsText;
            TextView noDocsText = rootView.findViewById(id);
            if (noDocsText == null) {
                break missingId;
            }

            id = R.id.serviceCompletionDate;
            TextView serviceCompletionDate = rootView.findViewById(id);
            if (serviceCompletionDate == null) {
                break missingId;
            }

            id = R.id.serviceDate;
            TextView serviceDate = rootView.findViewById(id);
            if (serviceDate == null) {
                break missingId;
            }

            id = R.id.serviceDetailsContainer;
            LinearLayout serviceDetailsContainer = rootView.findViewById(id);
            if (serviceDetailsContainer == null) {
                break missingId;
            }

            id = R.id.serviceDocsContainer;
            LinearLayout serviceDocsContainer = rootView.findViewById(id);
            if (serviceDocsContainer == null) {
                break missingId;
            }

            id = R.id.serviceName;
            TextView serviceName = rootView.findViewById(id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.servicePaymentStatus;
            TextView servicePaymentStatus = rootView.findViewById(id);
            if (servicePaymentStatus == null) {
                break missingId;
            }

            // The root card itself serves as serviceRoot.
            MaterialCardView serviceRoot = (MaterialCardView) rootView;

            // serviceRoot needed no lookup, so id moves straight from R.id.servicePaymentStatus to
            // this ID.
            id = R.id.serviceSites;
            TextView serviceSites = rootView.findViewById(id);
            if (serviceSites == null) {
                break missingId;
            }

            id = R.id.serviceStatus;
            TextView serviceStatus = rootView.findViewById(id);
            if (serviceStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a MaterialCardView, even if
            // all nine children were found.
            return new ItemServiceBinding((MaterialCardView) rootView, noDocsText,
                    serviceCompletionDate, serviceDate, serviceDetailsContainer,
                    serviceDocsContainer, serviceName, servicePaymentStatus, serviceRoot,
                    serviceSites, serviceStatus);
        }
        // Example: a layout lacking both serviceDate and serviceSites breaks at serviceDate, the
        // third lookup, so only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_question, whose MaterialCardView root holds four TextViews and a LinearLayout, to
 * typed fields. bind looks the children up by ID in a fixed order and reuses the root card for
 * questionRoot, so an instance exposes the root twice: through getRoot and through that field. A
 * missing child stops binding with an exception that names it, and a root of another class fails
 * at the cast.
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

public final class ItemQuestionBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView questionDate;

    @NonNull
    public final LinearLayout questionDetailsContainer;

    @NonNull
    public final TextView questionReply;

    /**
     * Always the same object that getRoot returns, set from the cast root rather than from a
     * lookup.
     */
    @NonNull
    public final MaterialCardView questionRoot;

    @NonNull
    public final TextView questionStatus;

    @NonNull
    public final TextView questionTitle;

    private ItemQuestionBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView questionDate, @NonNull LinearLayout questionDetailsContainer,
            @NonNull TextView questionReply, @NonNull MaterialCardView questionRoot,
            @NonNull TextView questionStatus, @NonNull TextView questionTitle) {
        this.rootView = rootView;
        this.questionDate = questionDate;
        this.questionDetailsContainer = questionDetailsContainer;
        this.questionReply = questionReply;
        this.questionRoot = questionRoot;
        this.questionStatus = questionStatus;
        this.questionTitle = questionTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and attaching afterwards keeps root as the card itself, which both
        // the rootView and questionRoot casts depend on.
        View root = inflater.inflate(R.layout.item_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it still names the ID whose view was not
        // found.
        int id;
        missingId: {
            id = R.id.questionDate;
            TextView questionDate = rootView.findViewById(id);
            if (questionDate == null) {
                break missingId;
            }

            id = R.id.questionDetailsContainer;
            LinearLayout questionDetailsContainer = rootView.findViewById(id);
            if (questionDetailsContainer == null) {
                break missingId;
            }

            id = R.id.questionReply;
            TextView questionReply = rootView.findViewById(id);
            if (questionReply == null) {
                break missingId;
            }

            // The root card itself serves as questionRoot.
            MaterialCardView questionRoot = (MaterialCardView) rootView;

            // Because questionRoot involves no lookup it can never be reported as missing; id
            // still holds R.id.questionReply until this assignment.
            id = R.id.questionStatus;
            TextView questionStatus = rootView.findViewById(id);
            if (questionStatus == null) {
                break missingId;
            }

            id = R.id.questionTitle;
            TextView questionTitle = rootView.findViewById(id);
            if (questionTitle == null) {
                break missingId;
            }

            return new ItemQuestionBinding((MaterialCardView) rootView, questionDate,
                    questionDetailsContainer, questionReply, questionRoot, questionStatus,
                    questionTitle);
        }
        // Example: if questionStatus is missing, the first three lookups and the root cast
        // succeed, the break comes at questionStatus, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

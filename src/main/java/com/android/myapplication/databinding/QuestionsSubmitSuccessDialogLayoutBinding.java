/*
 * Binds questions_submit_success_dialog_layout, a LinearLayout root with two MaterialButtons and a
 * TextView, to typed fields. The inflate overloads create the tree and pass its root to bind,
 * which finds doneButton, message and servicesButton in that order and throws on the first one
 * absent, so a returned instance always has all three.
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
import com.google.android.material.button.MaterialButton;

public final class QuestionsSubmitSuccessDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton doneButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final MaterialButton servicesButton;

    /**
     * Only bind calls this, after each argument has passed its null check.
     */
    private QuestionsSubmitSuccessDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton doneButton, @NonNull TextView message,
            @NonNull MaterialButton servicesButton) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.message = message;
        this.servicesButton = servicesButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionsSubmitSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither parent nor attachment; the root stays detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionsSubmitSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.questions_submit_success_dialog_layout, parent, false);
        // Attached by hand so bind receives the LinearLayout itself; attachToParent true requires
        // a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionsSubmitSuccessDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so a break leaves the missing view's ID behind for the
        // message.
        missingId: {
            id = R.id.doneButton;
            MaterialButton doneButton = rootView.findViewById(id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.servicesButton;
            MaterialButton servicesButton = rootView.findViewById(id);
            if (servicesButton == null) {
                break missingId;
            }

            return new QuestionsSubmitSuccessDialogLayoutBinding((LinearLayout) rootView, doneButton,
                    message, servicesButton);
        }
        // Example: with message absent, doneButton is found, the break happens at message, and its
        // resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * A confirmation dialog shown after a question is saved, with a message and two buttons. Each
 * button dismisses the dialog and then reports the choice through Listener. Every view lookup from
 * the layout is null-checked, so a view missing from the layout just leaves that part unset.
 */
package com.android.myapplication.activity.ask;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.android.myapplication.R;
import com.google.android.material.button.MaterialButton;

public class QuestionSubmittedDialog extends AppCompatDialog {

    /**
     * goToServices answers the services button and dialogFinish the done button; each is called
     * after the dialog has dismissed itself.
     */
    public interface Listener {
        void goToServices();

        void dialogFinish();
    }

    public QuestionSubmittedDialog(@NonNull Context context, Listener listener) {
        super(context, R.style.QuestionSubmittedDialogTheme);
        // Back and outside touches cannot close it, so the dialog closes only through a button,
        // which always fires a callback.
        setCancelable(false);
        setTitle(context.getString(R.string.thank_you));
        setContentView(R.layout.questions_submit_success_dialog_layout);
        TextView message = findViewById(R.id.message);
        if (message != null) {
            message.setText(R.string.your_question_was_submitted_successfully);
        }
        MaterialButton servicesButton = findViewById(R.id.servicesButton);
        if (servicesButton != null) {
            servicesButton.setOnClickListener(view -> {
                dismiss();
                listener.goToServices();
            });
        }
        MaterialButton doneButton = findViewById(R.id.doneButton);
        if (doneButton != null) {
            doneButton.setOnClickListener(view -> {
                dismiss();
                listener.dialogFinish();
            });
        }
    }
}

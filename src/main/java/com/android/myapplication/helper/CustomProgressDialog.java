/*
 * A progress dialog that shows the dialog_progress layout and is created only through its Builder.
 * The Builder collects a context, a cancelable flag (default true) and an optional cancel
 * listener. onStart sizes the window to its content and gives it a transparent background, so only
 * the layout's own views show. Touches outside never dismiss it, though Back still cancels it when
 * cancelable is true.
 */
package com.android.myapplication.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.myapplication.R;

public class CustomProgressDialog extends AlertDialog {

    private CustomProgressDialog(@NonNull Context context,
                                 final boolean cancelable,
                                 final DialogInterface.OnCancelListener cancelListener) {
        super(context);

        setCancelable(cancelable);

        // The cancel listener is attached only when one was given, leaving the dialog with none
        // otherwise.
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        // getWindow can return null, and the guard skips the window styling in that case.
        if (getWindow() != null) {
            getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * The context must be set before build, because the constructor passes it straight to
         * AlertDialog.
         */
        public AlertDialog build() {
            return new CustomProgressDialog(context, cancelable, cancelListener);
        }
    }
}

/*
 * Base activity that adds short and long toast helpers, both taking a string resource ID rather
 * than text.
 */
package com.android.myapplication.activity;

import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    protected void shortToast(@StringRes int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void longToast(@StringRes int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

}

/*
 * Robolectric test that checks the manifest wiring: the application object is App, and the
 * launcher intent resolves to CreateAccountActivity. That activity, started with the launch intent
 * and driven through setup, must show a btnCreate button labelled SEND OTP.
 */
package com.android.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.android.myapplication.activity.CreateAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIsTheSignUpScreen() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the manifest has no launcher activity, launch is null and the test fails here with a
        // NullPointerException rather than an assertion message.
        assertEquals(CreateAccountActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(CreateAccountActivity.class, launch).setup().get();
        assertEquals("SEND OTP", ((Button) activity.findViewById(R.id.btnCreate)).getText().toString());
    }
}

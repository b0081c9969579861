/*
 * Finds the launcher activity through the package manager instead of naming it, so the run follows
 * whatever the manifest declares. After setup it idles the main looper so posted work finishes
 * before the screen is read. printTexts then walks the view tree depth-first, and the decor view
 * is drawn into a bitmap of its laid-out size. The qualifiers give 360 by 640 dp at xhdpi's 2x
 * scale, which makes 720 by 1280 pixels for a decor view that fills the screen.
 */
package com.android.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a device would: the manifest's Application first (Robolectric creates it), then the
 * manifest's launcher activity. Prints the texts on its screen and writes the screen to target/start.png.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        String name = launch.getComponent().getClassName();
        System.out.println("Launcher: " + name);
        // asSubclass throws ClassCastException if the named launcher class is not an Activity.
        // setup drives the activity through create, start, resume and the first layout.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs work the activity posted to the main thread during setup, so the printed texts and
        // the picture include it.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if the
        // target folder does not exist.
        File png = new File("target", "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Buttons and EditTexts are TextViews, so their labels print too. An empty field
            // prints its hint in brackets instead.
            if (textView.getText().length() > 0) {
                System.out.println("  " + textView.getText());
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

package com.android.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.myapplication.helper.FcmTokenManager;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Users;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.UUID;

/** Shared set-up for the Robolectric tests: the stand-in services keep their data for the process. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs what is posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, for work that hops through background threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Tries at most 200 rounds of 10 ms, about 2 seconds. If the condition never holds it
        // returns without failing, so callers must assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // One more pass runs whatever the last background step posted.
        idle();
    }

    /** A fresh user stored in "users" and cached as the signed-in one; FcmTokenManager forgets earlier tests. */
    public static Users signedInUser(String name, String city) throws Exception {
        FirebaseAuth.getInstance().signOut();
        // Clears the private static INSTANCE by reflection so earlier tests leave no state behind.
        // The field name must match FcmTokenManager's.
        Field instance = FcmTokenManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);

        Users user = new Users();
        user.setId(UUID.randomUUID().toString());
        // Adds 10000000 to a value from 0 to 89999998, giving 8 digits, so numbers look like
        // "+9198" followed by 8 digits.
        user.setMobile("+9198" + (10000000 + (int) (Math.random() * 89999999)));
        user.setName(name);
        user.setCity(city);
        // The write is not awaited; tests that read it back may need idleUntil.
        FirebaseFirestore.getInstance().collection("users").document(user.getId()).set(user);
        new SharedPrefs(RuntimeEnvironment.getApplication()).setUser(user);
        return user;
    }
}

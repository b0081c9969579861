// Stand-in for Firebase Instance ID: a token made on this device and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String PREFS = "instance_id_stand_in";
    private static final String KEY_TOKEN = "token";

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        try {
            String token = token();
            return Tasks.forResult(() -> token);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static synchronized String token() throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("No application to keep the token in.");
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, 0);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            // The token is a random UUID made on the device, whereas the Instance ID service
            // issues its token from Firebase servers.
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}

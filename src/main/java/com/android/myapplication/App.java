/*
 * Sets up process-wide services when the application starts: it plants a Timber debug tree so that
 * later Timber calls are printed, configures Firebase Remote Config, and logs the user read from
 * SharedPrefs. The tree is planted first so that the config callback and the user line have
 * somewhere to log.
 */
package com.android.myapplication;

import android.app.Application;

import com.android.myapplication.helper.SharedPrefs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new Timber.DebugTree());
        initRemoteConfig();
        Timber.d("user >> %s", new SharedPrefs(this).getUser());
    }

    private void initRemoteConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config will not fetch from the server again within 7200 seconds (2 hours) of the
        // last fetch, and fetchAndActivate reuses the cached values until then.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(2))
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // True means newly fetched values were activated; false means the active
                        // values were already current.
                        boolean updated = task.getResult();
                        Timber.d("Config params updated: %s", updated);
                    } else {
                        Timber.e(task.getException(), "Config params failed");
                    }
                });
    }
}

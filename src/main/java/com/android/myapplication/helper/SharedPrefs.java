package com.android.myapplication.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.myapplication.model.Users;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user (as JSON) and the FCM token-sent flag.
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "app_prefs";
    private static final String PREF_USER = "user";
    private static final String PREF_TOKEN_SENT = "token_sent";

    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    public SharedPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public Users getUser() {
        String json = prefs.getString(PREF_USER, null);
        return json == null ? null : GSON.fromJson(json, Users.class);
    }

    public void setUser(Users user) {
        prefs.edit().putString(PREF_USER, GSON.toJson(user)).apply();
    }

    public boolean isUserPersisted() {
        return prefs.contains(PREF_USER);
    }

    public boolean isTokenSent() {
        return prefs.getBoolean(PREF_TOKEN_SENT, false);
    }

    public void setPrefTokenSent(boolean sent) {
        prefs.edit().putBoolean(PREF_TOKEN_SENT, sent).apply();
    }

    public void logout() {
        prefs.edit().clear().apply();
    }
}

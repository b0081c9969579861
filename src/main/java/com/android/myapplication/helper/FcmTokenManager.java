/*
 * Adds this device's messaging token to the fcmTokens list on the signed-in user's Firestore
 * document. A preferences flag records whether that write succeeded. sendTokenIfEligible acts only
 * when the flag is clear and a user is persisted, and it fetches the current token itself.
 * sendFcmToken takes a token already supplied, such as one from onNewToken. Both paths read the
 * user document, append the token if it is not yet listed, write the list back on the io
 * scheduler, and set the flag on completion or clear it on error.
 */
package com.android.myapplication.helper;

import android.content.Context;

import com.android.myapplication.model.Users;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Utility class to update FCM tokens to server. This might get called by either the FirebaseMessagingService,
 * or whenever the user logs in <br>
 * The server work runs on the io scheduler, so it can be called from any thread.
 */
public class FcmTokenManager {

    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private SharedPrefs prefs;
    /**
     * Created on the first getInstance call; the context from that call backs the prefs every
     * later caller uses.
     */
    private static FcmTokenManager INSTANCE;

    private FcmTokenManager(Context context) {
        this.prefs = new SharedPrefs(context);
    }

    /**
     * Call this method to update FCM token. The token is only sent if it hasn't been sent
     * yet and a user is persisted, so this should be called again whenever the user
     * successfully logs in.
     */
    public void sendTokenIfEligible() {
        // Returns early once a send has succeeded, so repeated calls after login do no network
        // work.
        if (prefs.isTokenSent()) {
            Timber.d("FCM token already sent.");
            return;
        }
        boolean isUserPersisted = prefs.isUserPersisted();
        Timber.d("FCM token not sent, sending... userPersisted=(%s)", isUserPersisted);
        if (isUserPersisted) {
            getUserAndUpdateTokens();
        }
    }

    /**
     * Tasks.await blocks until each Firestore or token task finishes, so this work must run off
     * the main thread; subscribeOn(io) provides that.
     */
    private void getUserAndUpdateTokens() {
        CollectionReference usersCol = db.collection(AppConstants.COLLECTION_USER);
        Users user = prefs.getUser();
        // Maybe.fromAction ends with completion and no value, so after a successful update
        // onComplete runs, not onSuccess.
        Maybe.fromAction(() -> {
            DocumentSnapshot docSnapshot = Tasks.await(usersCol.document(user.getId()).get());
            // A missing user document throws here and routes to onError, which clears the sent
            // flag so a later call tries again.
            if (docSnapshot == null || !docSnapshot.exists()) {
                throw new IllegalStateException("User doesn't exist");
            }
            Users retrievedUser = docSnapshot.toObject(Users.class);

            InstanceIdResult result = Tasks.await(FirebaseInstanceId.getInstance().getInstanceId());
            String token = result.getToken();
            Timber.d("New token >> %s", token);

            // A token already in the list is not added again.
            List<String> fcmTokenList = retrievedUser.getFcmTokens();
            Timber.d("existing tokens >> %s", fcmTokenList);

            if (fcmTokenList == null) {
                fcmTokenList = new ArrayList<>();
            }
            // Example: with a stored list [A], token A leaves the list as [A], though it is still
            // written back; token B gives [A, B].
            if (!fcmTokenList.contains(token)) {
                fcmTokenList.add(token);
            }
            // The update writes the whole list, replacing the stored fcmTokens value.
            Tasks.await(usersCol.document(user.getId()).update("fcmTokens", fcmTokenList));
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MaybeObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Object o) {
                Timber.d("updated token >> success");
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "error updating token");
                // Clearing the flag keeps sendTokenIfEligible willing to retry on its next call.
                prefs.setPrefTokenSent(false);
            }

            @Override
            public void onComplete() {
                Timber.d("updated token");
                // Only a completed write marks the token as sent, which stops later
                // sendTokenIfEligible calls.
                prefs.setPrefTokenSent(true);
            }
        });
    }

    /**
     * Does the same read, append and write as getUserAndUpdateTokens, but uses the token passed
     * in. It checks neither the sent flag nor whether a user is persisted.
     */
    public void sendFcmToken(String fcmToken) {
        CollectionReference usersCol = db.collection(AppConstants.COLLECTION_USER);
        Users user = prefs.getUser();
        Maybe.fromAction(() -> {
            DocumentSnapshot docSnapshot = Tasks.await(usersCol.document(user.getId()).get());
            if (docSnapshot == null || !docSnapshot.exists()) {
                throw new IllegalStateException("User doesn't exist");
            }
            Users retrievedUser = docSnapshot.toObject(Users.class);
            List<String> eTokens = retrievedUser.getFcmTokens();
            Timber.d("existing tokens >> %s", eTokens);
            if (eTokens == null) {
                eTokens = new ArrayList<>();
            }
            if (!eTokens.contains(fcmToken)) {
                eTokens.add(fcmToken);
            }
            Tasks.await(usersCol.document(user.getId()).update("fcmTokens", eTokens));
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> Timber.d("updated token >> success"), e -> {
            Timber.e(e, "error updating token");
            prefs.setPrefTokenSent(false);
        }, () -> {
            Timber.d("updated token");
            prefs.setPrefTokenSent(true);
        });
    }

    /**
     * The first call creates the instance; contexts passed in later calls are not used.
     */
    public static FcmTokenManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FcmTokenManager(context);
        }
        return INSTANCE;
    }
}

/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. Each message is parsed
 * into an FcmMessage and shown as a notification only when parsing succeeds. Each new token is
 * handed to FcmTokenManager to be added to the user's Firestore record.
 */
package com.android.myapplication.fcm;

import androidx.annotation.NonNull;

import com.android.myapplication.helper.FcmTokenManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

public class FirebaseNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Timber.d("onMessageReceived: data=%s", remoteMessage.getData());
        // A null result means the data lacked a title or a body; such messages are logged and
        // skipped.
        FcmMessage fcmMessage = FcmMessage.fromRemoteMessage(remoteMessage);
        Timber.d("fcmMessage == null ? %s", fcmMessage == null);
        if (fcmMessage != null) {
            FcmMessageHandler.newInstance(this).handleMessage(fcmMessage);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Timber.d("onNewToken: %s", token);
        FcmTokenManager.getInstance(this).sendFcmToken(token);
    }
}

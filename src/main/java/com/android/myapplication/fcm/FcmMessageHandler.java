/*
 * Holds a Context so that a parsed push message can be posted as a system notification through
 * NotificationHandler. Instances come only from newInstance.
 */
package com.android.myapplication.fcm;

import android.content.Context;

public class FcmMessageHandler {

    private Context context;

    private FcmMessageHandler(Context context) {
        this.context = context;
    }

    public void handleMessage(FcmMessage fcmMessage) {
        NotificationHandler.postNewNotification(context, fcmMessage);
    }

    public static FcmMessageHandler newInstance(Context context) {
        return new FcmMessageHandler(context);
    }
}

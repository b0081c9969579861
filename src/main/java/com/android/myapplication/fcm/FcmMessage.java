/*
 * Turns an incoming push message's data map into a plain holder. It refuses any message that lacks
 * either a title or a body. The two optional routing fields are copied only when present, so they
 * stay null otherwise.
 */
package com.android.myapplication.fcm;

import com.google.firebase.messaging.RemoteMessage;

public class FcmMessage {
    private static final String[] REQUIRED_KEYS = { "title", "body" };

    public String id;
    public String title;
    public String body;
    public String deepLinkHost;
    public String link;

    public static FcmMessage fromRemoteMessage(RemoteMessage remoteMessage) {
        // Any missing required key makes the whole result null, and callers use that to drop the
        // message. Example: data holding only "title" returns null.
        for (String key : REQUIRED_KEYS) {
            if (!remoteMessage.getData().containsKey(key)) {
                return null;
            }
        }
        FcmMessage message = new FcmMessage();
        // The id comes from the message's own ID, not from the data map.
        message.id = remoteMessage.getMessageId();
        message.title = remoteMessage.getData().get("title");
        message.body = remoteMessage.getData().get("body");

        if (remoteMessage.getData().containsKey("deepLinkHost")) {
            message.deepLinkHost = remoteMessage.getData().get("deepLinkHost");
        }
        if (remoteMessage.getData().containsKey("link")) {
            message.link = remoteMessage.getData().get("link");
        }
        return message;
    }
}

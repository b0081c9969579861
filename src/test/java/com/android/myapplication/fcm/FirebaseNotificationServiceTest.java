/*
 * Drives FirebaseNotificationService directly under Robolectric by building data-only
 * RemoteMessages, passing them to onMessageReceived, and looking up the posted notification by the
 * hash of the message id. The tap action depends on the data keys: deepLinkHost gives a two-intent
 * back stack with the dashboard under a custom-scheme view intent, link gives a single view
 * intent, and neither gives no content intent. A message that lacks a title or a body posts
 * nothing. The onNewToken tests check that each new token is appended to the user's fcmTokens in
 * Firestore and that the sent flag follows the outcome of that write.
 */
package com.android.myapplication.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.myapplication.R;
import com.android.myapplication.TestSupport;
import com.android.myapplication.activity.UserDashBoardActivity;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.Users;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Creates a fresh service for each call, so one message's handling carries no service state
     * into the next.
     */
    private static FirebaseNotificationService service() {
        return Robolectric.buildService(FirebaseNotificationService.class).create().get();
    }

    /** A data message as FCM hands it over: a message id and the data keys given in pairs. */
    private static RemoteMessage message(String... keyValues) {
        // A random message id gives each message its own notification slot, so notifications from
        // earlier calls are not overwritten.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("x@gcm.googleapis.com")
                .setMessageId(UUID.randomUUID().toString());
        // Arguments are read in key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException at keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addData(keyValues[i], keyValues[i + 1]);
        }
        return builder.build();
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    private Notification received(String... keyValues) {
        RemoteMessage message = message(keyValues);
        service().onMessageReceived(message);
        // The test expects the notification id to be the message id's hashCode; getNotification
        // returns null when nothing was posted under that id.
        return notifications().getNotification(message.getMessageId().hashCode());
    }

    @Test
    public void pushMessageShowsNotificationOnTheAppChannelThatOpensTheDeepLinkAboveTheDashboard() {
        // Confirms the manifest routes the FCM messaging event action in this package to this
        // service, by taking the first matching service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(FirebaseNotificationService.class.getName(), services.get(0).serviceInfo.name);

        Notification n = received("title", "Site approved", "body", "Your site is live", "deepLinkHost", "mysites");

        assertEquals("Site approved", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your site is live", n.extras.getString(Notification.EXTRA_TEXT));
        NotificationChannel channel = manager().getNotificationChannel(n.getChannelId());
        assertEquals(app.getString(R.string.channel_name), channel.getName().toString());
        assertEquals(app.getString(R.string.channel_description), channel.getDescription());

        // The shadow exposes the intents saved inside the PendingIntent, so the tap action can be
        // inspected without firing it.
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isActivityIntent());
        Intent[] stack = tap.getSavedIntents();
        // Two intents form a back stack: the dashboard sits underneath and the deep link is on
        // top, so Back from the linked screen leads to the dashboard.
        assertEquals(2, stack.length);
        assertEquals(UserDashBoardActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, stack[1].getAction());
        assertEquals("thirdeye://mysites", stack[1].getDataString());
    }

    @Test
    public void linkOpensTheLinkAndMessagesWithoutTitleOrBodyShowNothing() {
        Notification n = received("title", "Offer", "body", "New plans", "link", "https://example.com/plans");
        Intent[] tap = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(1, tap.length);
        assertEquals(Intent.ACTION_VIEW, tap[0].getAction());
        assertEquals("https://example.com/plans", tap[0].getDataString());

        // deepLinkHost wins over link; neither leaves the tap without an action
        n = received("title", "T", "body", "B", "deepLinkHost", "services", "link", "https://example.com");
        assertEquals("thirdeye://services", shadowOf(n.contentIntent).getSavedIntents()[1].getDataString());
        // With neither key the notification is still posted, but it has no content intent.
        assertNull(received("title", "T", "body", "B").contentIntent);

        // Notifications posted earlier in this test remain, so the count is compared against its
        // value before these three messages rather than against zero.
        int before = notifications().size();
        service().onMessageReceived(message("title", "Only a title"));
        service().onMessageReceived(message("body", "Only a body"));
        service().onMessageReceived(message());
        assertEquals(before, notifications().size());
    }

    @Test
    public void newTokenIsAddedToTheSignedInUsersTokensAndMarkedSent() throws Exception {
        Users user = TestSupport.signedInUser("Asha", "Pune");
        SharedPrefs prefs = new SharedPrefs(app);
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // The token is written in the background; the wait ends once the sent flag turns true.
        service().onNewToken("token-1");
        TestSupport.idleUntil(prefs::isTokenSent);
        assertTrue(prefs.isTokenSent());

        service().onNewToken("token-2");
        // The second token must be appended after the first, not replace it, so the wait is for a
        // list of two.
        TestSupport.idleUntil(() -> tokens(db, user).size() == 2);
        assertEquals(Arrays.asList("token-1", "token-2"), tokens(db, user));
    }

    @Test
    public void newTokenForAUserMissingFromUsersClearsTheSentFlagAndStoresNothing() throws Exception {
        Users user = TestSupport.signedInUser("Ravi", "Nagpur");
        // A random id matches no users document, and presetting the flag to true lets the test see
        // it being cleared.
        user.setId(UUID.randomUUID().toString());
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.setUser(user);
        prefs.setPrefTokenSent(true);

        service().onNewToken("token-x");
        TestSupport.idleUntil(() -> !prefs.isTokenSent());
        assertFalse(prefs.isTokenSent());
        assertFalse(FirebaseFirestore.getInstance().collection("users").document(user.getId())
                .get().getResult().exists());
    }

    /**
     * Returns an empty list when the field is absent, so the size check inside the wait works
     * before the first write arrives.
     */
    private static List<String> tokens(FirebaseFirestore db, Users user) {
        List<String> t = db.collection("users").document(user.getId()).get().getResult()
                .toObject(Users.class).getFcmTokens();
        return t == null ? Arrays.asList() : t;
    }
}

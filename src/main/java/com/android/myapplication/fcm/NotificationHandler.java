package com.android.myapplication.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.android.myapplication.R;
import com.android.myapplication.activity.UserDashBoardActivity;

public final class NotificationHandler {

    public static void postNewNotification(Context context, FcmMessage fcmMessage) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId(context))
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle(fcmMessage.title)
                .setContentText(fcmMessage.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Checked before link, so a message carrying both fields only uses the deep link.
        if (fcmMessage.deepLinkHost != null) {
            Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
            deepLinkIntent.setData(Uri.parse("thirdeye://" + fcmMessage.deepLinkHost));
            // The dashboard intent is added first, so pressing Back from the deep-linked screen
            // returns to the dashboard.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context)
                    // Add the intent, which inflates the back stack
                    .addNextIntent(new Intent(context, UserDashBoardActivity.class))
                    // Add the intent that starts the Activity
                    .addNextIntent(deepLinkIntent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, 0);
            builder.setContentIntent(resultPendingIntent);
        } else if (fcmMessage.link != null) {
            Intent linkIntent = new Intent(Intent.ACTION_VIEW);
            linkIntent.setData(Uri.parse(fcmMessage.link));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, linkIntent, 0);
            builder.setContentIntent(pendingIntent);
        }

        // Tapping removes the notification.
        builder.setAutoCancel(true);

        // The platform treats creating a channel that already exists with the same ID as an update
        // of its name and description, so calling this on every post does not add channels.
        createNotificationChannel(context);
        // The notification ID is the hash of the message ID, so a second post with the same
        // message ID replaces the first. fcmMessage.id must be non-null here.
        notificationManager(context).notify(fcmMessage.id.hashCode(), builder.build());
    }

    private static String channelId(Context context) {
        // Package-qualified ID shared by the builder and by channel creation, so both refer to the
        // same channel.
        return context.getPackageName() + ".NotificationHandler.CHANNEL_DEFAULT";
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void createNotificationChannel(Context context) {
        // Channels exist only from API 26; below that the builder's channel ID is ignored and no
        // channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId(context),
                    context.getString(R.string.channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(R.string.channel_description));

            NotificationManager notificationManager = notificationManager(context);
            notificationManager.createNotificationChannel(channel);
        }
    }

}

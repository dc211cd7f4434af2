package com.evnelin.holo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows each received message that has a notification part as a local notification on the
 * channel named by the channelid resource.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private void showNotification(String title, String content) {
        // Define pending intent for notification
        PendingIntent pendingIntent;
        int pendingFlag;
        // FLAG_IMMUTABLE exists only from API 23; older devices use FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Request code 1001 differs from AlarmReceiver's 84546, so the two PendingIntents stay
        // separate.
        pendingIntent = PendingIntent.getActivity(this, 1001, new Intent(getApplicationContext(),
                MainScreen.class), pendingFlag );

        // Define notification manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Get device specs
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        String channelId = getResources().getString(R.string.channelid);
        String channelName = getResources().getString(R.string.channelname);

        // Check device specs for channel
        if (SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels exist only from API 26, and later calls with the
            // same id only update the name and description.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            // Configure notification channel
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder b = new NotificationCompat.Builder(this, channelId);

        b.setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.coin).setTicker("پیام جدید").setContentTitle(title)
                .setContentText(content).setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));

        // Fixed id 10066: each new message replaces the previous one still showing.
        notificationManager.notify(10066, b.build());
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A message with only a data payload has no notification part, and shows nothing.
        if (notification != null) {
            showNotification(notification.getTitle(), notification.getBody());
        }
    }
    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);
    }


}

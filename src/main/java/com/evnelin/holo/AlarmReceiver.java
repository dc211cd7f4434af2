/*
 * Builds a random reminder notification each time the receiver gets a broadcast. onReceive draws a
 * number from minChoice to maxChoice, picks a title and message pair from it, and stores them in
 * the two text fields. It then hands them to showNotification, which creates or updates the
 * notification channel on newer platforms and posts a notification that opens MainScreen when
 * tapped.
 */
package com.evnelin.holo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver
{
    /**
     * Written by onReceive just before showNotification reads it, as is messageText.
     */
    String titleText;

    String messageText;

    /**
     * Inclusive bounds of the draw in onReceive: with 0 and 6 the bound passed to nextInt is 7,
     * giving seven equally likely values.
     */
    int minChoice = 0;

    int maxChoice = 6;
    private void showNotification(String title, String content, Context context) {
        // Define pending intent for notification
        PendingIntent pendingIntent;
        int pendingFlag;
        // FLAG_IMMUTABLE exists only from API 23, so older platforms get FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Reusing request code 84546 with FLAG_UPDATE_CURRENT makes later calls update the same
        // pending intent rather than add new ones.
        pendingIntent = PendingIntent.getActivity(context, 84546, new Intent(context.getApplicationContext(),
                MainScreen.class), pendingFlag );

        // Define notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Get device specs
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        String channelId = context.getResources().getString(R.string.channelid2);
        String channelName = context.getResources().getString(R.string.channelname2);

        // Check device specs for channel
        if (SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose id
            // already exists only updates its name and description, so the light settings take
            // effect only on first creation.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            // Configure notification channel
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Below API 26 the platform ignores the channel id given here.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, channelId);

        // setAutoCancel removes the notification once tapped, and BigTextStyle lets the full
        // message show when expanded.
        b.setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.coin).setTicker("مسابقه میلیونر").setContentTitle(title)
                .setContentText(content).setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));

        // The fixed id 1069 makes each new alarm replace the previous notification from this
        // receiver instead of stacking.
        notificationManager.notify(1069, b.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{

            // Yields 0 to 6 inclusive; 0 has no case and lands in default, so each drawn value
            // produces a message.
            switch (new Random().nextInt((maxChoice - minChoice) + 1) + minChoice){
                case 1:
                    titleText="سکه رایگان امروز";
                    messageText="برای دریافت سکه رایگان اینجا کلیک کنید تا وارد برنامه شوید و در بخش هدیه سکه خودتون رو دریافت کنید";
                    break;
                case 2:
                    titleText="سلام";
                    messageText="وقتشه سکه رایگان هدیه بگیری و بازی کنی";
                    break;
                case 3:
                    titleText="بیا سکه جمع کن";
                    messageText="فرصت کسب امتیاز و دریافت سکه امروزتو از دست نده";
                    break;
                // Cases 4, 5 and 6 share one title and differ only in message.
                case 4:
                    titleText="وقت بازیه";
                    messageText="وارد بازی شو و سکه هاتو دریافت کن";
                    break;
                case 5:
                    titleText="وقت بازیه";
                    messageText="با سکه های بیشتر برنده بازی امروزت باش";
                    break;
                case 6:
                    titleText="وقت بازیه";
                    messageText="یک مرحله بازی روزانه برابر است با دریافت یک بلیط برنزی رایگان";
                    break;
                default:
                    titleText="برنده باش";
                    messageText="جایزه سکه و بازی روزانتو از دست نده";
                    break;
            }

            // An exception thrown while choosing or posting is caught below, so a failure shows no
            // notification and onReceive returns normally.
            showNotification(titleText, messageText,context);

        }catch (Exception e){

        }

    }
}

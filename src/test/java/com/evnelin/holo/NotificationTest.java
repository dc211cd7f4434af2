/*
 * Checks that both sources of notifications post through NotificationManager, each on its own
 * channel. Push messages are fed straight into MyFirebaseMessagingService.onMessageReceived as
 * RemoteMessage bundles, and reminders are fed in by calling AlarmReceiver.onReceive directly. The
 * shadow manager records every posted notification for the assertions.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** Push messages and daily reminders become notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shared by all three tests; each test starts from an empty record in Robolectric.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void pushMessageIsShownOnTheMessagesChannel() {
        Bundle message = new Bundle();
        // The gcm.n. keys form the message's notification part, carrying the title and body that
        // must appear in the posted notification.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "جایزه جدید");
        message.putString("gcm.n.body", "امروز دو برابر امتیاز بگیرید");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        // Push notifications go to the channelid channel; reminders use channelid2.
        assertEquals(app.getString(R.string.channelid), shown.getChannelId());
        assertEquals("جایزه جدید", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("امروز دو برابر امتیاز بگیرید", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void dataOnlyPushMessageShowsNothing() {
        // A bundle holding only data keys has no notification part, so the service must post
        // nothing.
        Bundle message = new Bundle();
        message.putString("offer", "1");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        assertEquals(0, notifications.size());
    }

    @Test
    public void reminderPostsOneNotificationThatTheNextReplaces() {
        List<String> titles = List.of("برنده باش", "سکه رایگان امروز", "سلام", "بیا سکه جمع کن", "وقت بازیه");
        // Two broadcasts still leave a single notification, because each one posts under id 1069
        // and so replaces the last.
        for (int broadcast = 0; broadcast < 2; broadcast++) {
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
            assertEquals(1, notifications.size());
            Notification shown = notifications.getNotification(1069);
            assertEquals(app.getString(R.string.channelid2), shown.getChannelId());
            // The title is only checked for membership, because each reminder may pick any of the
            // five titles.
            assertTrue(titles.contains(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
        }
    }
}

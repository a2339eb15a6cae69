/*
 * Tests what the app's JPush service does when a notification is opened. opened creates the
 * service through Robolectric and calls onNotifyMessageOpened with the given extras JSON.
 * FlutterBoost logs each event meant for Flutter under its tag, and flutterEvents reads those
 * events back. With a Flutter page running, a tap closes the page above it and sends backToHome
 * with the message fields; without one, the app relaunches the Flutter activity.
 */
package com.zenrotor.mall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zenrotor.mall.AppTestCase;
import com.zenrotor.mall.module.main.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushOpenedTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void opened(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        // create runs the service's onCreate before the callback is called.
        Robolectric.buildService(BQJJPushServices.class).create().get().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
    }

    /** What Flutter was sent, as the FlutterBoost stand-in logs it. */
    private static List<String> flutterEvents() {
        List<String> events = new ArrayList<>();
        // ShadowLog keeps its entries for the whole test, so events pile up across several opened
        // calls.
        ShadowLog.getLogsForTag("FlutterBoost").forEach(item -> events.add(item.msg));
        return events;
    }

    @Test
    public void openedNotificationTakesFlutterToThePage() {
        Activity flutter = launch(FlutterBoostActivity.class, new Intent(context, FlutterBoostActivity.class));
        WebActivity.jumpWebActivity(flutter, "帮助", "http://127.0.0.1/help");
        Activity web = launch(WebActivity.class, nextStartedActivity());
        opened("{\"messageType\":\"order\",\"aid\":\"A1\"}");
        // The web page above the Flutter screen is finished so that Flutter comes back to the
        // front, while the Flutter activity itself stays alive.
        assertTrue(web.isFinishing());
        assertFalse(flutter.isFinishing());
        String event = flutterEvents().get(0);
        assertTrue(event, event.startsWith("sendEventToFlutter backToHome {"));
        // The order of entries in the printed map is not fixed, so each key is checked with
        // contains rather than by comparing the whole text. messageType and aid arrive as jumpType
        // and aId.
        assertTrue(event, event.contains("tabPos=0") && event.contains("jumpType=order") && event.contains("aId=A1"));
    }

    @Test
    public void relaunchWithoutFlutterPageAndHomeWithoutExtras() {
        // With no Flutter activity alive, the tap starts one. It needs FLAG_ACTIVITY_NEW_TASK
        // because it is started from the application context, not from an activity, and nothing is
        // sent to Flutter.
        opened(null);
        Intent relaunch = nextStartedActivity();
        assertEquals(FlutterBoostActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(flutterEvents().isEmpty());

        launch(FlutterBoostActivity.class, relaunch);
        // Null extras with a Flutter page running still send backToHome, carrying only tabPos.
        opened(null);
        assertEquals(List.of("sendEventToFlutter backToHome {tabPos=0}"), flutterEvents());
    }
}

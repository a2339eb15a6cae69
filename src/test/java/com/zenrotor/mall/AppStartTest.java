/*
 * Checks app startup as Robolectric runs it. The manifest's application must be a
 * SophixStubApplication and must be the same instance MyApplication reports. The Flutter channel
 * must already answer calls. The package's launch intent must resolve to FlutterBoostActivity,
 * which then starts without finishing.
 */
package com.zenrotor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestCase {

    @Test
    public void manifestApplicationHandsOverToMyApplicationAndLauncherStarts() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof SophixStubApplication);
        assertEquals(application, MyApplication.getContext());
        // the plugin is attached: its channel answers the app's methods
        assertEquals("success", callFromFlutter(FlutterNativeRoutes.FLUTTER_NATIVE_CHANNEL_METHOD_TOKEN_INVALID, Collections.emptyMap()));
        // An unrecognised method name must come back as notImplemented, so the success above shows
        // the token-invalid method is really handled rather than every call being accepted.
        assertEquals("notImplemented", callFromFlutter("unknown", Collections.emptyMap()));

        // If no launcher activity is registered for this application id, the intent is null and
        // the next line fails with a NullPointerException.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage("com.example.baiqiujie.baiqiujie");
        assertEquals(FlutterBoostActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = launch(FlutterBoostActivity.class, launch);
        assertFalse(launcher.isFinishing());
    }
}

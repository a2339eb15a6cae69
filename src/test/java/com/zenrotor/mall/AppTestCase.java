/*
 * Base class for the app's Robolectric tests. Before each test it starts a MallApiServer and
 * points ApiConfig.BASE_URL at it; after each test it tears down every activity opened through
 * launch and then stops the server. The helpers let a test drive the main looper until a condition
 * holds, wait for pending OkGo HTTP calls, call the app's Flutter method channel and read back its
 * answer, and take the next activity the application started.
 */
package com.zenrotor.mall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.lzy.okgo.OkGo;
import com.zenrotor.mall.net.ApiConfig;
import com.zenrotor.mall.server.MallApiServer;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as Robolectric starts it, with the mall API server replacement on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MallApiServer server;
    /**
     * Collects every controller that launch creates, so that stopAll can end each activity's
     * lifecycle after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MallApiServer(0);
        // BASE_URL is a static field, so it is set before any test code builds a request;
        // otherwise the app would keep calling whatever address it held before.
        ApiConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            // Each activity is taken through onPause, onStop and onDestroy, so nothing it
            // registered is left running into the next test.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // activity returned is already on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms. Each pass idles the main looper before testing the condition, so
        // callbacks that were posted run first. Example: a condition that becomes true after the
        // third idle returns after about 20 ms of sleeping.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Reached only when ten seconds pass without the condition ever holding.
        fail("timed out");
    }

    /** Waits until the app's HTTP calls are answered and their callbacks have run. */
    protected static void awaitReplies() throws InterruptedException {
        // The dispatcher counts the asynchronous calls still in flight. At zero every reply has
        // arrived, but callbacks may still be posted to the main looper, which is why the extra
        // idle follows.
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Flutter's side: calls a method of the app's channel; gives what it answered. */
    protected static String callFromFlutter(String method, Map<String, Object> arguments) {
        // The one-slot array lets the anonymous Result store the answer. It is read as soon as
        // invokeMethod returns, so an answer given later would leave it null.
        String[] answer = new String[1];
        FlutterBoost.instance().getBinaryMessenger().invokeMethod(
                FlutterNativeRoutes.FLUTTER_NATIVE_CHANNEL_NAME, method, arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = "success";
                    }

                    @Override
                    public void notImplemented() {
                        answer[0] = "notImplemented";
                    }
                });
        return answer[0];
    }

    protected static Intent nextStartedActivity() {
        // Removes and returns the oldest intent the application started that has not yet been
        // taken, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

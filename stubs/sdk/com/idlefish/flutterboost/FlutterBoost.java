/*
 * Stand-in for FlutterBoost, the host of the Flutter engine. There is no engine here: setup
 * attaches the plugins to a BinaryMessenger that the Dart side's stand-in calls, and events meant
 * for Flutter are logged under the tag FlutterBoost so that a run sees what Flutter would get.
 */
package com.idlefish.flutterboost;

import android.app.Application;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private BinaryMessenger binaryMessenger;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterPlugin... plugins) {
        binaryMessenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(application, binaryMessenger);
        for (FlutterPlugin plugin : plugins) {
            plugin.onAttachedToEngine(binding);
        }
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public void sendEventToFlutter(String key, Map<?, ?> args) {
        Log.i("FlutterBoost", "sendEventToFlutter " + key + " " + args);
    }
}

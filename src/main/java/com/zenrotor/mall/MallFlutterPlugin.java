/*
 * Registers one method channel when the engine attaches and routes each call name from Flutter to
 * a native action, then answers success with no value. Login and token expiry go to BQJSPUtils
 * with the application context, while linkService is handed the newest live activity from
 * ActivityStackManager, so it depends on the tracker that MyApplication registers.
 */
package com.zenrotor.mall;

import android.content.Context;

import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;

import io.flutter.plugin.common.MethodChannel;

/**
 * The app's Flutter plugin: the native methods that Flutter calls on FLUTTER_NATIVE_CHANNEL_NAME.
 */
public class MallFlutterPlugin extends CommonMethodImpl {

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The application context outlives every screen, so it serves the calls that need only a
        // context.
        Context context = binding.getApplicationContext();
        new MethodChannel(binding.getBinaryMessenger(), FlutterNativeRoutes.FLUTTER_NATIVE_CHANNEL_NAME).setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "linkService":
                    // currentActivity() is null when no activity is live; call.arguments() passes
                    // the whole argument object rather than one key.
                    linkService(ActivityStackManager.getAppInstance().currentActivity(), call.arguments());
                    break;
                case "sharePreSaleDetailsWechatMini":
                    sharePreSaleDetailsWechatMini(context, call.argument("id"), call.argument("imgUrl"), call.argument("title"));
                    break;
                case FlutterNativeRoutes.FLUTTER_NATIVE_CHANNEL_METHOD_LOGIN:
                    // Any key missing from the call arrives as null.
                    BQJSPUtils.login(context, call.argument("id"), call.argument("phone"), call.argument("tokenType"), call.argument("token"));
                    break;
                case FlutterNativeRoutes.FLUTTER_NATIVE_CHANNEL_METHOD_TOKEN_INVALID:
                    BQJSPUtils.clear(context);
                    break;
                // An unknown name answers notImplemented and returns, so the success reply below
                // is never sent for it and each call gets exactly one reply.
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        });
    }
}

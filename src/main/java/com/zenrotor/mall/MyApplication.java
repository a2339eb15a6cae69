/*
 * Sets up the app-wide services once at process start: the static context, the shared OkGo HTTP
 * client with HeaderInterceptor, logging, the activity tracker and FlutterBoost with the native
 * plugin.
 */
package com.zenrotor.mall;

import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.FlutterBoost;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zenrotor.mall.net.HeaderInterceptor;
import com.zenrotor.mall.utils.ActivityStackManager;

import okhttp3.OkHttpClient;

/**
 * The real application, which SophixStubApplication hands over to.
 */
public class MyApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getContext() has a value during the setup below; it stays null until
        // onCreate runs.
        context = getApplicationContext();
        // ShareUtils reuses this same client for image downloads, so those requests also pass
        // through HeaderInterceptor.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build());
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The activities run under the application Android created, which is the Sophix stub.
        ((Application) context).registerActivityLifecycleCallbacks(ActivityStackManager.getAppInstance());
        // The tracker is registered before FlutterBoost starts, so the Flutter containers it opens
        // are recorded for hasFlutterPage and linkService.
        FlutterBoost.instance().setup(this, new MallFlutterPlugin());
    }
}

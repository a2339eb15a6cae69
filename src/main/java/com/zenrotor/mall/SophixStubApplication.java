/*
 * Starts the Sophix hot-patch manager from the earliest Application callback and names
 * MyApplication as the real application to run.
 */
package com.zenrotor.mall;

import android.content.Context;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before any onCreate, so Sophix is configured first; super must
        // come first so the context is attached.
        initSophix(base);
    }

    private void initSophix(Context context) {
        // The app version is a fixed literal here, not read from the package info.
        String appVersion = "1.9.2";
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Only codes 1 and 12 are logged; every other load result passes silently.
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    /**
     * Names MyApplication as the application class for Sophix to launch; the nested class has no
     * body and exists only to carry the annotation.
     */
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {}
}

/*
 * Small stateless helpers for parsing text, hashing, and querying the platform or the shared
 * activity tracker.
 */
package com.zenrotor.mall.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    public static JSONObject jsonToJsonObject(String json) {
        // Parses text that holds a single JSON object into fastjson's map type.
        return JSON.parseObject(json);
    }

    /** "a=1&b=2" gives {a:"1", b:"2"}, the values as written; a pair without "=" gets "". */
    public static JSONObject strToMap(String str) {
        JSONObject map = new JSONObject();
        // Empty input gives one pair "" mapped to "". A repeated key keeps its last value, and
        // nothing is URL-decoded.
        for (String pair : str.split("&")) {
            // Only the first '=' splits, so "t=a=b" gives t mapped to "a=b".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** The MD5 of the UTF-8 text, as 32 lowercase hex characters. */
    public static String MD5(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
                // The byte is formatted as unsigned, so -1 becomes "ff" and 10 becomes "0a", and
                // every byte gives two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** The CHANNEL meta-data of the manifest. */
    public static String getChannel(Context context) {
        try {
            // A CHANNEL key missing from the meta-data gives null; only an unknown package name
            // gives "".
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether a process of that package is running. */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            // The whole process name must match, so a process named package:suffix doesn't count.
            if (process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a Flutter container page is live. */
    public static boolean isExsitFlutterBoostActivity(Context context) {
        // The context is not used; the answer comes from the shared activity tracker.
        return ActivityStackManager.getAppInstance().hasFlutterPage();
    }
}

/*
 * Tests the login state kept by BQJSPUtils. The first test logs in and then reports an invalid
 * token through the Flutter channel. It checks that logout clears the token and phone but keeps
 * the privacy-dialog and first-enter settings. The second test reads getters' defaults before
 * anything is stored, and again after setters run.
 */
package com.zenrotor.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenrotor.mall.AppTestCase;
import com.zenrotor.mall.FlutterNativeRoutes;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SessionTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginAndTokenInvalidFromFlutter() {
        BQJSPUtils.setShowPrivacyDialog(context, false);
        BQJSPUtils.setFirstEnter(context, 2);
        assertEquals("success", callFromFlutter(FlutterNativeRoutes.FLUTTER_NATIVE_CHANNEL_METHOD_LOGIN,
                Map.of("id", "1001", "phone", "13800000001", "tokenType", "Bearer ", "token", "token-1001")));
        assertTrue(BQJSPUtils.isLogin(context));
        // The stored token is the token type joined directly to the token, so the type's trailing
        // space becomes the separator.
        assertEquals("Bearer token-1001", BQJSPUtils.getToken(context));
        assertEquals("13800000001", BQJSPUtils.getPhone(context));

        assertEquals("success", callFromFlutter(FlutterNativeRoutes.FLUTTER_NATIVE_CHANNEL_METHOD_TOKEN_INVALID, Map.of()));
        assertFalse(BQJSPUtils.isLogin(context));
        // After logout the getters give an empty string, not null.
        assertEquals("", BQJSPUtils.getToken(context));
        assertEquals("", BQJSPUtils.getPhone(context));
        assertFalse(BQJSPUtils.getShowPrivacyDialog(context));
        assertEquals(2, BQJSPUtils.getFirstEnter(context));
    }

    @Test
    public void gettersReadTypedDefaultsAndStoredValues() {
        // Before anything is stored, the defaults are a subscription date of 0, location agreed as
        // true, and a fixed staff id.
        assertEquals(0L, BQJSPUtils.getSubscibeNoticeDate(context));
        assertTrue(BQJSPUtils.getAgreeLocation(context));
        assertEquals("9999", BQJSPUtils.getStaffId(context));
        BQJSPUtils.setSubscibeNotice(context);
        BQJSPUtils.setAgreeLocation(context, false);
        // setSubscibeNotice takes no value and stores a date of its own, so the test only checks
        // that the date is now positive.
        assertTrue(BQJSPUtils.getSubscibeNoticeDate(context) > 0);
        assertFalse(BQJSPUtils.getAgreeLocation(context));
    }
}

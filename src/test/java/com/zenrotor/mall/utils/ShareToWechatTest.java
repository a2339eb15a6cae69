/*
 * Tests sharing a presale item to a WeChat mini program from Flutter. A Robolectric shadow makes
 * WXAPIFactory.createWXAPI return a proxy that records each request passed to sendReq and answers
 * false to every call. A local HTTP server serves a small image as the item's picture. The test
 * calls the channel method, waits for a recorded request, and checks its scene, title,
 * mini-program path and thumbnail bytes.
 */
package com.zenrotor.mall.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrotor.mall.AppTestCase;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Config(shadows = ShareToWechatTest.ShadowWXAPIFactory.class)
public class ShareToWechatTest extends AppTestCase {
    /**
     * CopyOnWriteArrayList lets the proxy add from whichever thread the app sends on, while await
     * reads the list on the test thread.
     */
    private static final List<BaseReq> SENT = new CopyOnWriteArrayList<>();

    /** The SDK's edge: its API records what is sent and, with no WeChat installed, refuses it. */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXAPIFactory {
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // Every call on the proxy returns Boolean false; for sendReq the request is recorded
            // first, so a refused send is still captured.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    SENT.add((BaseReq) args[0]);
                }
                return false;
            });
        }
    }

    @Test
    public void presaleDetailsGoToTheMiniProgram() throws Exception {
        // The assertion at the end compares these bytes one by one with the thumbnail, so the
        // exact content only has to round-trip.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Port 0 lets the system pick a free port, which getAddress reads back to build the image
        // URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/presale.png", exchange -> {
            // The exact content length is declared so that the client reads the complete body.
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        images.start();
        String imgUrl = "http://127.0.0.1:" + images.getAddress().getPort() + "/presale.png";
        assertEquals("success", callFromFlutter("sharePreSaleDetailsWechatMini", Map.of("id", "P100", "imgUrl", imgUrl, "title", "预售大衣")));
        // The share is sent only after the image has been fetched, so the test polls for the
        // recorded request instead of checking right after the channel call.
        await(() -> !SENT.isEmpty());
        // stop(0) closes the server at once, with no grace period.
        images.stop(0);

        SendMessageToWX.Req req = (SendMessageToWX.Req) SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("预售大衣", req.message.title);
        // Only the end of the path is checked, and it must carry the item id as id=P100.
        assertTrue(((WXMiniProgramObject) req.message.mediaObject).path.endsWith("id=P100"));
        assertArrayEquals(image, req.message.thumbData);
    }
}

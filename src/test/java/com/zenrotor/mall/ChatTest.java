/*
 * Tests the customer-service chat that the app opens through the V5 client library. linkService
 * asks the app over the Flutter channel to link a customer, waits for its HTTP calls, and returns
 * the activity intent it then started. The tests check what the app wrote into the shared
 * V5ClientConfig for a guest and for a logged-in member. They also check the chat title for each
 * serving status and which title each in-chat link type opens in WebActivity.
 */
package com.zenrotor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.ui.ClientChatActivity;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.utils.BQJSPUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChatTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final V5ClientAgent agent = V5ClientAgent.getInstance();
    private final V5ClientConfig config = V5ClientConfig.getInstance(context);

    @Before
    public void openFlutterPage() {
        // The config comes from getInstance, so openId is cleared here; otherwise a phone left by
        // an earlier test could satisfy or break the guest check that it is null.
        config.openId = null;
        // The launcher screen is running before any chat is requested, as it would be in the
        // running app.
        launch(FlutterBoostActivity.class, new Intent(context, FlutterBoostActivity.class));
    }

    private Intent linkService(Map<String, Object> goods) throws InterruptedException {
        // The channel call only reports that the method was accepted. The chat starts after the
        // app's HTTP replies, so awaitReplies must come before the started intent is read.
        assertEquals("success", callFromFlutter("linkService", goods));
        awaitReplies();
        // This is null when the app started nothing, as happens with the refused token below.
        return nextStartedActivity();
    }

    private void assertLinkOpens(V5ClientAgent.URLType type, String title) {
        // The link type decides the WebActivity title: the article type gives an empty title and
        // the plain URL type gives a fixed one, as the two calls in guestChatFromFlutter expect.
        // The URL is loaded unchanged in both cases.
        agent.clickURL(context, type, "http://127.0.0.1/help");
        WebActivity web = launch(WebActivity.class, nextStartedActivity());
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1/help", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void guestChatFromFlutter() throws Exception {
        // With nobody logged in, the goods map's price, name and picture are copied into userInfo
        // under their own keys, and the nickname falls back to the guest name.
        Intent chatIntent = linkService(Map.of("price", "99.5", "name", "羊毛大衣", "pic", "coat.png"));
        assertEquals(ClientChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("游客", config.nickname);
        assertNull(config.openId);
        assertEquals("99.5", config.userInfo.getString("商品价格"));
        assertEquals("羊毛大衣", config.userInfo.getString("商品名称"));
        assertEquals("coat.png", config.userInfo.getString("商品主图"));
        assertEquals("中国", config.baseInfo.getString("country"));

        // The notice flag is set first so that the next assertion proves opening the chat clears
        // it.
        BQJSPUtils.setNoticeMsg(context, true);
        ClientChatActivity chat = launch(ClientChatActivity.class, chatIntent);
        assertFalse(BQJSPUtils.getNoticeMsg(context));
        assertEquals("示例商城客服", chat.getTitle().toString());
        // When a worker takes over, the title becomes the worker's name followed by the serving
        // phrase.
        agent.changeServingStatus(chat, V5ClientAgent.ClientServingStatus.clientServingStatusWorker, "小美");
        assertEquals("小美为您服务", chat.getTitle().toString());
        assertLinkOpens(V5ClientAgent.URLType.clientLinkTypeArticle, "");
        assertLinkOpens(V5ClientAgent.URLType.clientLinkTypeURL, "V5智能客服");
    }

    @Test
    public void memberProfileRefusedProfileAndTitleByStatus() throws Exception {
        // With a token the server accepts, the app fetches the member's profile. The nickname is
        // built from the profile with a prefix, and openId becomes the login phone.
        BQJSPUtils.login(context, "1001", "13800000001", "Bearer ", "token-1001");
        Intent chatIntent = linkService(Map.of());
        assertEquals("新-V2-Tom", config.nickname);
        assertEquals("13800000001", config.openId);

        // The server refuses this token, so linkService must start no chat at all.
        BQJSPUtils.login(context, "1001", "13800000001", "Bearer ", "expired");
        assertNull(linkService(Map.of()));

        ClientChatActivity chat = launch(ClientChatActivity.class, chatIntent);
        // Each status is applied only after switching to the worker state, so each check starts
        // from a changed title. Only the worker status keeps the worker title; every other status
        // restores the default one.
        for (V5ClientAgent.ClientServingStatus status : V5ClientAgent.ClientServingStatus.values()) {
            agent.changeServingStatus(chat, V5ClientAgent.ClientServingStatus.clientServingStatusWorker, "小美");
            agent.changeServingStatus(chat, status, "小美");
            String expected = status == V5ClientAgent.ClientServingStatus.clientServingStatusWorker ? "小美为您服务" : "示例商城客服";
            assertEquals(expected, chat.getTitle().toString());
        }
    }
}

/*
 * Bridges app calls to two native features: sharing a pre-sale item through ShareUtils, and
 * opening the V5 customer-service chat. linkService uses a fixed guest profile when no user is
 * logged in, or fetches the member's profile from the server first. initV5Chat then copies that
 * profile, fixed base info and optional product details into the V5 client config, starts the chat
 * screen and registers listeners. The class itself is the chat listener, so its callbacks set the
 * chat title and clear the notice flag. It is abstract, leaving the FlutterPlugin attach and
 * detach methods to a subclass.
 */
package com.zenrotor.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.V5InfoBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShareUtils;
import com.lzy.okgo.model.Response;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.OnChatActivityListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommonMethodImpl implements FlutterPlugin, CommonMethodInterface, OnChatActivityListener {


    @Override
    public void onChatActivityCreate(ClientChatActivity chatActivity) {
        // Stores false in the notice-message flag each time the chat screen is created.
        BQJSPUtils.setNoticeMsg(chatActivity.getApplicationContext(), false);
    }

    /**
     * Start, stop, destroy and message callbacks are required by OnChatActivityListener but do
     * nothing here.
     */
    @Override
    public void onChatActivityStart(ClientChatActivity chatActivity) {

    }

    @Override
    public void onChatActivityStop(ClientChatActivity chatActivity) {
    }

    @Override
    public void onChatActivityDestroy(ClientChatActivity chatActivity) {

    }

    @Override
    public void onChatActivityConnect(ClientChatActivity chatActivity) {
        chatActivity.setChatTitle("示例商城客服");
        // Once connected, the chat requests a switch to a human agent; the title set here stays
        // until the serving status changes.
        V5ClientAgent.getInstance().switchToArtificialService(null);
    }

    @Override
    public void onChatActivityServingStatusChange(ClientChatActivity chatActivity, V5ClientAgent.ClientServingStatus status) {
        // Robot, queue and in-trust states all show the fixed store title. Only the worker state
        // shows the worker's name from the V5 config plus a suffix meaning "at your service". Any
        // other status leaves the title unchanged.
        switch (status) {
            case clientServingStatusRobot:
            case clientServingStatusQueue:
            case clientServingStatusInTrust:
                chatActivity.setChatTitle("示例商城客服");
                break;
            case clientServingStatusWorker:
                chatActivity.setChatTitle(V5ClientConfig.getInstance(chatActivity.getApplicationContext()).getWorkerName() + "为您服务");
                break;
        }
    }

    @Override
    public void onChatActivityReceiveMessage(ClientChatActivity chatActivity, V5Message message) {
    }


    @Override
    public void sharePreSaleDetailsWechatMini(Context context ,String id, String imgUrl, String title) {
        ShareUtils.sharePresaleDetails(context,id,imgUrl,title);
    }

    @Override
    public void linkService(Context context, Map<String, Object> arguments) {
        // Without a login, the chat opens at once with a fixed guest profile and makes no server
        // call.
        if (!BQJSPUtils.isLogin(context)) {
            initV5Chat(context, new V5InfoBean("游客", "游客", "", "", false, "", 0), arguments);
        } else {
            // The profile is fetched asynchronously, and the chat opens only when the response
            // code is 0; any other code leaves the chat closed, and nothing is shown here.
            ModuleMainApiManager.getV5Info(new JsonCallback<BQJResponse<V5InfoBean>>() {
                @Override
                public void onSuccess(Response<BQJResponse<V5InfoBean>> response) {
                    if (response.body().getCode() == 0) {
                        initV5Chat(context, response.body().getData(), arguments);
                    }
                }
            });
        }
    }

    /**
     * Sets fields on the V5ClientConfig returned for this context; goodsInfo may be null, in which
     * case no product info is set.
     */
    private void initV5Chat(Context context, V5InfoBean v5InfoBean, Map<String, Object> goodsInfo) {
        V5ClientConfig config = V5ClientConfig.getInstance(context);
        // 性别: 1 男, 2 女, 0 未知
        if ("male".equals(v5InfoBean.getGender())) {
            config.setGender(1);
        } else if ("female".equals(v5InfoBean.getGender())) {
            config.setGender(2);
        } else {
            // Null or any other string also lands here, because the literal is the receiver of
            // equals.
            config.setGender(0);
        }


        // The nickname is an optional new marker, then an optional level, then the nickname,
        // joined by dashes. For example, new flag true, level V2 and nickname Amy give 新-V2-Amy;
        // with no level the result is 新-Amy.
        StringBuilder builder = new StringBuilder();
        if (v5InfoBean.getNewFlag()) {
            builder.append("新-");
        }
        if (!EmptyUtils.isEmpty(v5InfoBean.getV5Level())) {
            builder.append(v5InfoBean.getV5Level());
            builder.append("-");
        }
        builder.append(v5InfoBean.getNickName());
        config.setAvatar(v5InfoBean.getAvatarUrl());
        config.setNickname(builder.toString());
        config.setVip(v5InfoBean.getVip());
        config.setDeviceToken(PushServiceFactory.getCloudPushService().getDeviceId());
        // Only a non-guest member gets an open id, taken from the phone number saved locally.
        if (!"游客".equals(v5InfoBean.getMemberId())) {
            config.setOpenId(BQJSPUtils.getPhone(context));
        }

        // Base info holds the same fixed location and language for every user.
        JSONObject baseInfo = new JSONObject();
        try {
            baseInfo.put("country", "中国");
            baseInfo.put("province", "浙江");
            baseInfo.put("city", "杭州");
            baseInfo.put("language", "zh-cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config.setBaseInfo(baseInfo);

        // Product fields come from the price, name and pic keys of the caller's map and are sent
        // under Chinese labels.
        if (goodsInfo != null) {
            JSONObject userInfo = new JSONObject();
            try {
                userInfo.put("商品价格",goodsInfo.get("price"));
                userInfo.put("商品名称",goodsInfo.get("name"));
                userInfo.put("商品主图",goodsInfo.get("pic"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            config.setUserInfo(userInfo);
        }


        Bundle bundle = new Bundle();
        // Loads 10 messages on open and on each refresh; the open mode is passed as the enum's
        // ordinal int.
        bundle.putInt("numOfMessagesOnRefresh", 10);
        bundle.putInt("numOfMessagesOnOpen", 10);
        bundle.putBoolean("enableVoice", true);
        bundle.putBoolean("showAvatar", true);
        bundle.putInt("clientOpenMode", V5ClientAgent.ClientOpenMode.clientOpenModeAutoHuman.ordinal());
        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(context, bundle);
        // Registered after the chat is started, so this object receives the chat callbacks defined
        // above.
        V5ClientAgent.getInstance().setChatActivityListener(CommonMethodImpl.this);
        V5ClientAgent.getInstance().setUserWillSendMessageListener(v5Message -> {
            return v5Message;
        });
        // Article links open WebActivity with an empty title, and URL links with a fixed chat
        // title; other link types are not handled, yet true is returned for every type. The casts
        // require linkService to have been given an Activity context, otherwise a
        // ClassCastException is thrown when a link is clicked.
        V5ClientAgent.getInstance().setURLClickListener((v5Context, type, url) -> {
            switch (type) {
                case clientLinkTypeArticle:
                    WebActivity.jumpWebActivity((Activity) context,"",url);
                    break;
                case clientLinkTypeURL:
                    WebActivity.jumpWebActivity((Activity) context, "V5智能客服", url);
                    break;
            }

            return true;
        });
    }
}

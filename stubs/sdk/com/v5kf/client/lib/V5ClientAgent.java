/*
 * Stand-in for the V5 customer-service chat SDK's agent. There is no chat server here: the agent
 * starts the chat screen and keeps the listeners the app gives it, and the service's side (a run or
 * a test) fires serving-status changes and link clicks through the two methods at the end.
 */
package com.v5kf.client.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.OnChatActivityListener;

public class V5ClientAgent {
    public enum ClientServingStatus {
        clientServingStatusRobot, clientServingStatusQueue, clientServingStatusWorker, clientServingStatusInTrust
    }

    public enum ClientOpenMode {
        clientOpenModeDefault, clientOpenModeQuestion, clientOpenModeAutoHuman
    }

    public enum URLType {
        typeLink, typeMail, typePhone, typeShop, typeGoods, clientLinkTypeArticle, clientLinkTypeURL
    }

    public interface UserWillSendMessageListener {
        V5Message onUserWillSendMessage(V5Message message);
    }

    public interface URLClickListener {
        boolean onURLClick(Context context, URLType type, String url);
    }

    private static final V5ClientAgent INSTANCE = new V5ClientAgent();
    private OnChatActivityListener chatActivityListener;
    private UserWillSendMessageListener userWillSendMessageListener;
    private URLClickListener urlClickListener;

    public static V5ClientAgent getInstance() {
        return INSTANCE;
    }

    public void startV5ChatActivityWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ClientChatActivity.class).putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The request goes to the chat server, which answers with a serving-status change. */
    public void switchToArtificialService(Runnable onRequested) {
        Log.i("V5ClientAgent", "stand-in: human service requested");
        if (onRequested != null) {
            onRequested.run();
        }
    }

    public void setChatActivityListener(OnChatActivityListener listener) {
        chatActivityListener = listener;
    }

    public OnChatActivityListener getChatActivityListener() {
        return chatActivityListener;
    }

    public void setUserWillSendMessageListener(UserWillSendMessageListener listener) {
        userWillSendMessageListener = listener;
    }

    public void setURLClickListener(URLClickListener listener) {
        urlClickListener = listener;
    }

    /** Service side: the serving status of the open chat changes, served by workerName. */
    public void changeServingStatus(ClientChatActivity chat, ClientServingStatus status, String workerName) {
        V5ClientConfig.getInstance(chat).workerName = workerName;
        chatActivityListener.onChatActivityServingStatusChange(chat, status);
    }

    /** Service side: the user clicks a link of the given type in the chat. */
    public boolean clickURL(Context chat, URLType type, String url) {
        return urlClickListener.onURLClick(chat, type, url);
    }
}

/*
 * Stand-in for the V5 chat SDK's chat screen listener.
 */
package com.v5kf.client.ui.callback;

import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;

public interface OnChatActivityListener {
    void onChatActivityCreate(ClientChatActivity chatActivity);

    void onChatActivityStart(ClientChatActivity chatActivity);

    void onChatActivityStop(ClientChatActivity chatActivity);

    void onChatActivityDestroy(ClientChatActivity chatActivity);

    void onChatActivityConnect(ClientChatActivity chatActivity);

    void onChatActivityServingStatusChange(ClientChatActivity chatActivity, V5ClientAgent.ClientServingStatus status);

    void onChatActivityReceiveMessage(ClientChatActivity chatActivity, V5Message message);
}

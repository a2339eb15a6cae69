/*
 * Stand-in for the V5 chat SDK's chat screen: a plain screen whose title is the chat title. It
 * calls the agent's chat listener at create, start, stop and destroy, and, with no server to wait
 * for, reports the connection at once after create.
 */
package com.v5kf.client.ui;

import android.app.Activity;
import android.os.Bundle;

import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.ui.callback.OnChatActivityListener;

public class ClientChatActivity extends Activity {

    private OnChatActivityListener listener() {
        return V5ClientAgent.getInstance().getChatActivityListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener().onChatActivityCreate(this);
        listener().onChatActivityConnect(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        listener().onChatActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        listener().onChatActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listener().onChatActivityDestroy(this);
    }

    public void setChatTitle(String title) {
        setTitle(title);
    }
}

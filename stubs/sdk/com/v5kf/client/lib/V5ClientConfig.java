/*
 * Stand-in for the V5 chat SDK's client config: keeps what the app sets, one config per process.
 * The fields are public so that the service's side (a run or a test) reads what would be sent.
 */
package com.v5kf.client.lib;

import android.content.Context;

import org.json.JSONObject;

public class V5ClientConfig {
    private static final V5ClientConfig INSTANCE = new V5ClientConfig();
    public int gender;
    public int vip;
    public String avatar;
    public String nickname;
    public String deviceToken;
    public String openId;
    public JSONObject baseInfo;
    public JSONObject userInfo;
    public String workerName;

    public static V5ClientConfig getInstance(Context context) {
        return INSTANCE;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setBaseInfo(JSONObject baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public String getWorkerName() {
        return workerName;
    }
}

/*
 * Handles JPush callbacks: custom messages and notification arrivals are only logged, while a
 * tapped notification decides where the app goes. If the app process is alive and a FlutterBoost
 * activity exists, native activities other than the Flutter page are finished and a "backToHome"
 * event is sent to Flutter with tab 0. When the push extras carry a message type, that type and
 * its id go along with the event. Otherwise the app is started again from its launcher intent.
 */
package com.zenrotor.mall.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.zenrotor.mall.module.main.entity.PushMessageBean;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * desc:  推送回调
 */
public class BQJJPushServices extends JPushMessageService {

    /**
     * 自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Logger.d("[onNotifyMessageOpened] " + customMessage.toString());
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Logger.d("[onNotifyMessageOpened] " + message);
    }


    /*** 点击通知跳转 */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Logger.d("[isAppAlive] " + CommonUtils.isAppAlive(context,"com.example.baiqiujie.baiqiujie"));
        if (CommonUtils.isAppAlive(context,"com.example.baiqiujie.baiqiujie")&&CommonUtils.isExsitFlutterBoostActivity(context)) {
            // notificationExtras is a JSON string mapped onto PushMessageBean; Gson yields null
            // for null or empty input, which the next check handles by falling back to the plain
            // home event.
            PushMessageBean pushMessageBean = new Gson().fromJson(message.notificationExtras,PushMessageBean.class);
            if (pushMessageBean!=null&&!EmptyUtils.isEmpty(pushMessageBean.getMessageType())){//跳到指定页面
                // Native activities are finished before the event is sent, so the Flutter page is
                // the one left to act on it.
                ActivityStackManager.getAppInstance().finishAllActivityExcludeFlutterPage();
                HashMap<Object, Object> params = new HashMap<>();
                params.put("tabPos", 0);
                params.put("jumpType",pushMessageBean.getMessageType());
                params.put("aId",pushMessageBean.getAid());
                FlutterBoost.instance().sendEventToFlutter("backToHome", params);
            }else {//默认跳到首页
                ActivityStackManager.getAppInstance().finishAllActivityExcludeFlutterPage();
                HashMap<Object, Object> params = new HashMap<>();
                params.put("tabPos", 0);
                FlutterBoost.instance().sendEventToFlutter("backToHome", params);
            }


        }else {//进程被杀死回到首页
          Logger.d("NotificationReceiver", "the app process is dead");
          Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.example.baiqiujie.baiqiujie");
          // NEW_TASK is required because the start comes from a service context rather than an
          // activity; RESET_TASK_IF_NEEDED brings an existing task back to its root.
          launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
          context.startActivity(launchIntent);

        }
    }
}

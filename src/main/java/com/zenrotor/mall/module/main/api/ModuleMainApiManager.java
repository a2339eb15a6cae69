/*
 * Wraps the main module's server calls; the token and member id come from the stored login, not
 * from the caller.
 */
package com.zenrotor.mall.module.main.api;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.entity.V5InfoBean;
import com.zenrotor.mall.net.ApiConfig;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;

public class ModuleMainApiManager {

    /** The signed-in member's customer-service profile; a signed form POST with the session token. */
    public static void getV5Info(JsonCallback<BQJResponse<V5InfoBean>> callback) {
        // This is the context stored in MyApplication.onCreate, so callers don't have to pass one.
        Context context = MyApplication.getContext();
        // The member id goes in the form body and the token in the Authorization header; the
        // callback parses the reply into BQJResponse<V5InfoBean>.
        OkGo.<BQJResponse<V5InfoBean>>post(ApiConfig.BASE_URL + "member/v5Info")
                .headers("Authorization", BQJSPUtils.getToken(context))
                .params("memberId", BQJSPUtils.getMemberId(context))
                .execute(callback);
    }
}

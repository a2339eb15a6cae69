/*
 * Holds the order module's server calls.
 */
package com.zenrotor.mall.module.order.api;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.net.ApiConfig;
import com.zenrotor.mall.net.JsonCallback;

public class ModuleOrderApi {

    /** One page of orders; an empty filter matches every order. A signed JSON POST. */
    public static void getOrderByStatus(String status, String refundStatus, String orderCode, int page,
                                        JsonCallback<BQJResponse<OrderBean>> callback) {
        // Each filter value goes in as given, including null.
        JSONObject json = new JSONObject();
        json.put("status", status);
        json.put("refundStatus", refundStatus);
        json.put("orderCode", orderCode);
        json.put("page", page);
        // The JSON text is the request body; the callback parses the reply into
        // BQJResponse<OrderBean>, with the page's orders in rows.
        OkGo.<BQJResponse<OrderBean>>post(ApiConfig.BASE_URL + "order/list")
                .upJson(json.toJSONString())
                .execute(callback);
    }
}

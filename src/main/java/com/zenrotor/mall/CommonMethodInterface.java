/*
 * Declares the two native actions: opening customer-service chat and sharing pre-sale details.
 */
package com.zenrotor.mall;

import android.content.Context;

import java.util.Map;

public interface CommonMethodInterface {
    void linkService(Context context, Map<String, Object> arguments);
    void sharePreSaleDetailsWechatMini(Context context ,String id, String imgUrl, String title);
}

/*
 * The calls the order-details presenter makes on its screen: a Context, and three binds for the
 * order, its address rows and its bottom rows.
 */
package com.zenrotor.mall.module.order.contact;

import android.content.Context;

import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;

import java.util.List;

public interface SafeguardOrderDetailsView {
    Context getContext();

    void bindOrderInfoDataToUI(OrderBean orderBean);

    void bindAddressInfoDataToUI(List<OrderInfoBean> orderInfos);

    void bindBottomInfoDataToUI(List<OrderInfoBean> orderInfos);
}

/*
 * Builds the data for an after-sales order detail screen and opens a customer-service chat about
 * that order. getOrderInfoByOrderId fetches the order and gives the whole response to the view. It
 * then keeps the first row in orderInfoBean and turns that row into two label/value lists, one for
 * the bottom info block and one for the address block. getUserInfo fetches the chat user profile
 * and, on success, configures the V5 chat client with that profile and the stored order row,
 * starts the chat and registers this presenter as its listener. The chat reads orderInfoBean, so
 * that field must be set first, by a finished order load or by setOrderInfoBean.
 */
package com.zenrotor.mall.module.order.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.emun.AfterSalesReplaceEnum;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.V5InfoBean;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.SafeguardOrderDetailsView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.lzy.okgo.model.Response;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.OnChatActivityListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeGuardOrderDetailsPresenter extends KBasePresenter<SafeguardOrderDetailsView> implements OnChatActivityListener {
    /**
     * Order row shared by the loader and the chat setup; it holds the first row of the last loaded
     * response, or whatever setOrderInfoBean stored.
     */
    private OrderBean.RowsBean orderInfoBean;
    public SafeGuardOrderDetailsPresenter(SafeguardOrderDetailsView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public OrderBean.RowsBean getOrderInfoBean() {
        return orderInfoBean;
    }

    /**
     * Lets a caller supply the order row directly, so getUserInfo can build the chat context
     * without a prior load.
     */
    public void setOrderInfoBean(OrderBean.RowsBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }
    @Override
    public void onChatActivityCreate(ClientChatActivity clientChatActivity) {
        // Runs when the chat screen is created and stores false through BQJSPUtils.setNoticeMsg
        // for the view's context.
        BQJSPUtils.setNoticeMsg(view.getContext(), false);
    }

    @Override
    public void onChatActivityConnect(ClientChatActivity clientChatActivity) {
        // Once connected, sets the fixed shop title and asks the agent to switch from the robot to
        // a human worker.
        clientChatActivity.setChatTitle("示例商城客服");
        V5ClientAgent.getInstance().switchToArtificialService(null);
    }

    @Override
    public void onChatActivityDestroy(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityReceiveMessage(ClientChatActivity clientChatActivity, V5Message v5Message) {

    }

    @Override
    public void onChatActivityStart(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityStop(ClientChatActivity clientChatActivity) {

    }

    public void getUserInfo() {
        // Only a response code of 0 opens the chat; any other code ends here with nothing shown to
        // the user.
        ModuleMainApiManager.getV5Info(new JsonCallback<BQJResponse<V5InfoBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<V5InfoBean>> response) {
                if(response.body().getCode() == 0) {
                    initV5Chat(response.body().getData(), orderInfoBean);
                }
            }
        });
    }

    /**
     * Sends the first goods entry's name and price, when the order has one.
     */
    private void initV5Chat(V5InfoBean bean, OrderBean.RowsBean orderBean) {
        // The callback may arrive after the screen is gone, and the config, preferences and
        // activity start below all need the view's context.
        if(view == null){
            return;
        }
        V5ClientConfig config = V5ClientConfig.getInstance(view.getContext());
        // Gender maps "male" to 1, "female" to 2, and any other value, including null, to 0.
        if("male".equals(bean.getGender())){
            config.setGender(1);
        }else if("female".equals(bean.getGender())){
            config.setGender(2);
        }else{
            config.setGender(0);
        }
        StringBuilder stringBuilder= new StringBuilder();
        // The nickname is built as optional new-user prefix, optional level plus dash, then the
        // nickname; with the new flag set, level "V3" and nickname "nick", the result is
        // "新-V3-nick".
        if (bean.getNewFlag()) {
            stringBuilder.append("新-");
        }
        if (!EmptyUtils.isEmpty(bean.getV5Level())) {
            stringBuilder.append(bean.getV5Level()).append("-");
        }
        stringBuilder.append(bean.getNickName());
        config.setAvatar(bean.getAvatarUrl());
        config.setNickname(stringBuilder.toString());
        config.setVip(bean.getVip());
        // The push service's device id is used as the chat device token, and the stored phone
        // number becomes the chat open id.
        config.setDeviceToken(PushServiceFactory.getCloudPushService().getDeviceId());
        config.setOpenId(BQJSPUtils.getPhone(view.getContext()));
        // Display options passed to the chat activity when it starts.
        Bundle bundle = new Bundle();
        bundle.putInt("numOfMessagesOnRefresh", 10);    // 聊天窗口刷新每次获取消息数目
        bundle.putInt("numOfMessagesOnOpen", 10);   // 聊天窗口打开时显示最新消息数目
        bundle.putBoolean("enableVoice", true); // 开启语音交互功能和消息栏的语音按钮
        bundle.putBoolean("showAvatar", true);  // 是否显示头像
        bundle.putInt("clientOpenMode", V5ClientAgent.ClientOpenMode.clientOpenModeAutoHuman.ordinal());   // 自动转接人工


        // Each put sits in a try block because JSONObject.put declares JSONException; a failure
        // only prints the trace, and the object is still passed to the config.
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
        // The order context shown to the agent: code, first goods name and price, status
        // description and ordering phone. The status text comes from the status, the part-paid
        // flag and the ERP status together.
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("订单编号", orderBean.getOrderCode());
            if (!EmptyUtils.isEmpty(orderBean.getGoodsList())) {
                userInfo.put("商品名称", orderBean.getGoodsList().get(0).getGoodsName());
                userInfo.put("商品价格", orderBean.getGoodsList().get(0).getPrice());
            }
            userInfo.put("订单状态", OrderStatusEnum.getDescByOrderList(orderBean.getStatus(), orderBean.isPayedPartFlag(), orderBean.getErpStatus()));
            userInfo.put("下单手机号", BQJSPUtils.getPhone(view.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config.setUserInfo(userInfo);
        // Starts the chat activity with the options bundle, then attaches this presenter for the
        // activity callbacks and hooks for outgoing messages and link clicks.
        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(view.getContext(), bundle);
        V5ClientAgent.getInstance().setChatActivityListener(this);
        V5ClientAgent.getInstance().setUserWillSendMessageListener(new V5ClientAgent.UserWillSendMessageListener() {
            @Override
            public V5Message onUserWillSendMessage(V5Message v5Message) {

                return v5Message;
            }
        });

        V5ClientAgent.getInstance().setURLClickListener(new V5ClientAgent.URLClickListener() {
            @Override
            public boolean onURLClick(Context context, V5ClientAgent.URLType type, String link) {
                // Each link type falls through to a bare break, so the method returns true for
                // every type without acting on the link.
                switch (type){
                    case typeLink:
                        break;
                    case typeMail:
                        break;
                    case typePhone:
                        break;
                    case typeShop:
                        break;
                    case typeGoods:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onChatActivityServingStatusChange(ClientChatActivity clientChatActivity, V5ClientAgent.ClientServingStatus clientServingStatus) {
        // Robot, queue and in-trust states show the fixed shop title; the worker state shows the
        // assigned worker's name from the shared client config. Any other state leaves the current
        // title.
        switch (clientServingStatus){
            case clientServingStatusRobot:
                clientChatActivity.setChatTitle("示例商城客服");
                break;
            case clientServingStatusQueue:
                clientChatActivity.setChatTitle("示例商城客服");
                break;
            case clientServingStatusWorker: {
                V5ClientConfig config = V5ClientConfig.getInstance(clientChatActivity.getApplicationContext());
                clientChatActivity.setChatTitle(config.getWorkerName() + "为您服务");
                break;
            }
            case clientServingStatusInTrust:
                clientChatActivity.setChatTitle("示例商城客服");
                break;
        }
    }

    /**
     * Builds the address block. The first row is the first goods entry's replace address when it
     * is non-empty; otherwise it joins name, phone and the address parts, with spaces only after
     * name and phone. Orders whose refund status is REPLACED or REFUND_POSTED_OUT also get courier
     * rows.
     */
    private void genertorReceiverInfoData(OrderBean.RowsBean orderBean){
        if (view == null) {
            return;//页面销毁直接返回
        }
        if (orderBean == null)  {
            return;//数据错误直接返回
        }
        List<OrderInfoBean> orderInfos =  new ArrayList<>();
        if(!AfterSalesReplaceEnum.REPLACED.getStatus().equals(orderBean.getRefundStatus())
                && !AfterSalesReplaceEnum.REFUND_POSTED_OUT.getStatus().equals(orderBean.getRefundStatus())){
            if(!EmptyUtils.isEmpty(orderBean.getGoodsList()) && !EmptyUtils.isEmpty(orderBean.getGoodsList().get(0).getReplaceAddress())){
                orderInfos.add(new OrderInfoBean("收件人信息", orderBean.getGoodsList().get(0).getReplaceAddress(), false));
            } else {
                StringBuilder stringBuilder = new StringBuilder(orderBean.getReceiverName()).append(" ")
                        .append(orderBean.getReceiverTelephone()).append(" ")
                        .append(orderBean.getAddressProvince()).append(orderBean.getAddressCity())
                        .append(orderBean.getAddressArea()).append(orderBean.getAddress());
                orderInfos.add(new OrderInfoBean("收件人信息", stringBuilder.toString(), false));
            }
        } else {
            if(!EmptyUtils.isEmpty(orderBean.getGoodsList()) && !EmptyUtils.isEmpty(orderBean.getGoodsList().get(0).getReplaceAddress())){
                orderInfos.add(new OrderInfoBean("收件人信息", orderBean.getGoodsList().get(0).getReplaceAddress(), false));
            } else {
                StringBuilder stringBuilder = new StringBuilder(orderBean.getReceiverName()).append(" ")
                        .append(orderBean.getReceiverTelephone()).append(" ")
                        .append(orderBean.getAddressProvince()).append(orderBean.getAddressCity())
                        .append(orderBean.getAddressArea()).append(orderBean.getAddress());
                orderInfos.add(new OrderInfoBean("收件人信息", stringBuilder.toString(), false));
            }
            // Only this branch adds the two repost rows, taken from the first goods entry when
            // there is one.
            if (!EmptyUtils.isEmpty(orderBean.getGoodsList())) {
                orderInfos.add(new OrderInfoBean("快递单号", orderBean.getGoodsList().get(0).getRepostSendcode(), false));
                orderInfos.add(new OrderInfoBean("快递公司", orderBean.getGoodsList().get(0).getRepostExpressName(), false));
            }
        }
        view.bindAddressInfoDataToUI(orderInfos);
    }

    /**
     * Builds the bottom info list in display order; rows that rely on goods data read only the
     * first goods entry and are skipped when the goods list is null or empty.
     */
    private void genertorOrderInfoData(OrderBean.RowsBean orderBean){
        if (view == null) {
            return;//页面销毁直接返回
        }
        if (orderBean == null)  {
            return;//数据错误直接返回
        }
        List<OrderInfoBean> orderInfos = new ArrayList<>();
        // Codes that start with the "TKBQJ" prefix get the "维权编号" label; all others get "订单编号".
        // The third argument is true here and for the original order number and tracking rows,
        // false elsewhere.
        orderInfos.add(new OrderInfoBean(orderBean.getOrderCode().startsWith("TKBQJ") ? "维权编号" : "订单编号", orderBean.getOrderCode(), true));
        orderInfos.add(new OrderInfoBean("申请时间", DateUtils.convertToString(orderBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), false));
        if (orderBean.getGoodsList() != null && orderBean.getGoodsList().size() > 0) {
            orderInfos.add(new OrderInfoBean("原订单号", orderBean.getGoodsList().get(0).getOriginalOrderCode(), true));
        }
        if (!TextUtils.isEmpty(orderBean.getReFundType())) {
            orderInfos.add(new OrderInfoBean("退款类型", RefundTypeEnum.getDesc(orderBean.getReFundType()), false));
        }
        // The amount paid is price plus post fee, added through DoubleArith: for a price of 99.5
        // and a post fee of 10, actPay is 109.5 before DF formats it after the ¥ sign.
        double actPay = DoubleArith.add(orderBean.getPrice(), orderBean.getPostFee());
        orderInfos.add(new OrderInfoBean("实际付款", "¥" + DoubleArith.DF(actPay), false));
        orderInfos.add(new OrderInfoBean("运费", "¥" + DoubleArith.DF(orderBean.getPostFee()), false));
        // The freight insurance row appears only for a fee strictly above zero.
        if (orderBean.getInsuranceFreightFee() > 0.0) {
            orderInfos.add(new OrderInfoBean("运费险保费", "¥" + DoubleArith.DF(orderBean.getInsuranceFreightFee()), false));
        }
        // The refund amount also includes the post fee: a refund price of 50 with a post fee of 10
        // shows ¥ with DF of 60.
        double refundPrice = DoubleArith.add(orderBean.getReFundPirce(), orderBean.getPostFee());
        orderInfos.add(new OrderInfoBean("退款金额", "¥" + DoubleArith.DF(refundPrice), false));
        if (orderBean.getGoodsList() != null && orderBean.getGoodsList().size() > 0) {
            orderInfos.add(new OrderInfoBean("退款数量", String.valueOf(orderBean.getGoodsList().get(0).getRefundCount()), false));
        }
        if (orderBean.getGoodsList() != null && orderBean.getGoodsList().size() > 0 && !TextUtils.isEmpty(orderBean.getGoodsList().get(0).getReason())) {
            orderInfos.add(new OrderInfoBean("维权原因", orderBean.getGoodsList().get(0).getReason(), false));
        }
        // The return shipment row needs both the courier name and the tracking code; either one
        // empty drops it.
        if (orderBean.getGoodsList() != null && orderBean.getGoodsList().size() > 0 && !TextUtils.isEmpty(orderBean.getGoodsList().get(0).getReclaimExpressName()) && !TextUtils.isEmpty(orderBean.getGoodsList().get(0).getReclaimSendcode())) {
            orderInfos.add(new OrderInfoBean("返件单号", orderBean.getGoodsList().get(0).getReclaimExpressName() + " " + orderBean.getGoodsList().get(0).getReclaimSendcode(), false));
        }
        // The outgoing tracking row is left out while the order status equals SAFEGUARDING, and
        // also when the courier name or send code is empty.
        if (!OrderStatusEnum.SAFEGUARDING.getStatus().equals(orderBean.getStatus()) && !TextUtils.isEmpty(orderBean.getExpressComparyName()) && !TextUtils.isEmpty(orderBean.getSendcode())) {
            orderInfos.add(new OrderInfoBean("快递单号", orderBean.getExpressComparyName() + " " + orderBean.getSendcode(), true));
        }


        // Only the four known pay types add a row; any other non-empty value adds no payment row.
        if (!EmptyUtils.isEmpty(orderBean.getPayType())) {
            if ("alipay".equals(orderBean.getPayType())) {
                orderInfos.add(new OrderInfoBean("支付方式", "支付宝", false));
            } else if ("wechat".equals(orderBean.getPayType())) {
                orderInfos.add(new OrderInfoBean("支付方式", "微信支付", false));
            } else if("balance".equals(orderBean.getPayType())){
                orderInfos.add(new OrderInfoBean("支付方式", "钱包支付", false));
            } else if("wechat_score".equals(orderBean.getPayType())){
                orderInfos.add(new OrderInfoBean("支付方式", "微信支付分先用后付", false));
            }
        }
        if (orderBean.getGoodsList() != null && orderBean.getGoodsList().size() > 0 && !TextUtils.isEmpty(orderBean.getGoodsList().get(0).getBuyerRemark())) {
            orderInfos.add(new OrderInfoBean("售后说明", orderBean.getGoodsList().get(0).getBuyerRemark(), false));
        }
        view.bindBottomInfoDataToUI(orderInfos);
    }

    public void getOrderInfoByOrderId(String orderCode) {
        // Loads the order by its code through a DialogCallback, so the request runs with a dialog
        // tied to the view's context.
        ModuleOrderApi.getOrderByStatus("", "", orderCode, 1, new DialogCallback<BQJResponse<OrderBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<OrderBean>> response) {
                // The view may have been destroyed before the response arrives; then nothing is
                // bound or stored.
                if (view != null) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    // The header is bound from the whole response before the row check, so it
                    // still updates when the response holds no rows.
                    view.bindOrderInfoDataToUI(response.body().getData());
                    if (response.body().getData().getRows() == null || response.body().getData().getRows().size() < 1) {
                        return;
                    }
                    OrderBean.RowsBean orderInfoBean = response.body().getData().getRows().get(0);
                    // Stores the first row in the shared field so a later getUserInfo call can put
                    // this order into the chat context.
                    SafeGuardOrderDetailsPresenter.this.orderInfoBean = orderInfoBean;
                    // The bottom info list is built and bound before the address list.
                    genertorOrderInfoData(orderInfoBean);
                    genertorReceiverInfoData(orderInfoBean);
                }
            }

        });
    }
}

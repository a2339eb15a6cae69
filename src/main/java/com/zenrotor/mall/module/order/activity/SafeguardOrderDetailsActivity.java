/*
 * Shows one after-sales order. onCreate creates the presenter and asks it to fetch the order by
 * the code in EXTRA_ORDER_CODE, and the presenter answers through the three bind methods. The
 * first bind fills the status and the first item. The address and bottom sections are rebuilt from
 * lists of title/content rows. onDestroy detaches the view so that replies arriving after the
 * screen closes have no screen to reach.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.order.contact.SafeguardOrderDetailsView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.module.order.presenter.SafeGuardOrderDetailsPresenter;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.EmptyUtils;

import java.util.List;

/**
 * The safeguard (after-sales) order details screen, started with the order code.
 */
public class SafeguardOrderDetailsActivity extends Activity implements SafeguardOrderDetailsView {
    public static final String EXTRA_ORDER_CODE = "orderCode";
    private SafeGuardOrderDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safeguard_order_details);
        // Created before the click listener and the fetch below, since both of them use it.
        presenter = new SafeGuardOrderDetailsPresenter(this);
        findViewById(R.id.btn_customer_service).setOnClickListener(v -> presenter.getUserInfo());
        // A missing extra sends null as the order code.
        presenter.getOrderInfoByOrderId(getIntent().getStringExtra(EXTRA_ORDER_CODE));
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's reference to this screen before the platform tears it down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void bindOrderInfoDataToUI(OrderBean orderBean) {
        // A null or empty rows list leaves the screen unchanged; otherwise only the first row is
        // shown.
        if (EmptyUtils.isEmpty(orderBean.getRows())) {
            return;
        }
        OrderBean.RowsBean order = orderBean.getRows().get(0);
        ((TextView) findViewById(R.id.tv_status)).setText(OrderStatusEnum.getDescByOrderList(order.getStatus(), order.isPayedPartFlag(), order.getErpStatus()));
        if (!EmptyUtils.isEmpty(order.getGoodsList())) {
            // Only the first item is shown, and DF formats its price, so 99.5 shows as ¥99.50.
            OrderBean.RowsBean.GoodsListBean goods = order.getGoodsList().get(0);
            ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
            ((TextView) findViewById(R.id.tv_goods_price)).setText("¥" + DoubleArith.DF(goods.getPrice()));
        }
    }

    /**
     * The address rows and the bottom rows share the same row builder and differ only in their
     * container.
     */
    @Override
    public void bindAddressInfoDataToUI(List<OrderInfoBean> orderInfos) {
        showRows(findViewById(R.id.ll_address), orderInfos);
    }

    @Override
    public void bindBottomInfoDataToUI(List<OrderInfoBean> orderInfos) {
        showRows(findViewById(R.id.ll_bottom), orderInfos);
    }

    /** A row of title and content each; a copyable row gets a button that copies its content. */
    private void showRows(LinearLayout container, List<OrderInfoBean> orderInfos) {
        // Clearing first means a second bind replaces the rows instead of adding more.
        container.removeAllViews();
        for (OrderInfoBean info : orderInfos) {
            // Inflated with attachToRoot false so the row gets the container's layout params but
            // is attached only once, by addView below.
            View row = getLayoutInflater().inflate(R.layout.item_order_info, container, false);
            ((TextView) row.findViewById(R.id.tv_info_title)).setText(info.getTitle());
            ((TextView) row.findViewById(R.id.tv_info_content)).setText(info.getContent());
            if (info.isCopyable()) {
                View copy = row.findViewById(R.id.btn_copy);
                copy.setVisibility(View.VISIBLE);
                // The clip is labeled with the row title and holds the content as plain text,
                // replacing whatever the clipboard held.
                copy.setOnClickListener(v -> ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(info.getTitle(), info.getContent())));
            }
            container.addView(row);
        }
    }
}

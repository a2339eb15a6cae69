package com.zenrotor.mall.emun;

import com.zenrotor.mall.utils.EmptyUtils;

/**
 * Order statuses, as the mall API sends them in status.
 */
public enum OrderStatusEnum {
    WAIT_PAY("wait_pay", "待付款"),
    WAIT_SEND("wait_send", "待发货"),
    WAIT_RECEIVE("wait_receive", "待收货"),
    FINISHED("finished", "已完成"),
    SAFEGUARDING("safeguarding", "维权中"),
    SAFEGUARD_FINISHED("safeguard_finished", "维权完成");

    private final String status;
    private final String desc;

    OrderStatusEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status as the order list shows it. A presale order whose deposit is paid
     * (payedPartFlag) waits for its balance; an order waiting to be sent that the warehouse (ERP)
     * has taken up is being shipped out. An unknown status gives "".
     */
    public static String getDescByOrderList(String status, boolean payedPartFlag, String erpStatus) {
        if (WAIT_PAY.status.equals(status) && payedPartFlag) {
            return "待付尾款";
        }
        if (WAIT_SEND.status.equals(status) && !EmptyUtils.isEmpty(erpStatus)) {
            return "出库中";
        }
        for (OrderStatusEnum orderStatus : values()) {
            if (orderStatus.status.equals(status)) {
                return orderStatus.desc;
            }
        }
        return "";
    }
}

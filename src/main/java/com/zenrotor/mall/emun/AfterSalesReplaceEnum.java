package com.zenrotor.mall.emun;

/**
 * After-sales states of a replacement, as the mall API sends them in refundStatus.
 */
public enum AfterSalesReplaceEnum {
    REPLACED("replaced"),
    REFUND_POSTED_OUT("refund_posted_out");

    private final String status;

    AfterSalesReplaceEnum(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}

package com.zenrotor.mall.emun;

/**
 * Refund types, as the mall API sends them in reFundType.
 */
public enum RefundTypeEnum {
    REFUND_ONLY("refund_only", "仅退款"),
    RETURN_REFUND("return_refund", "退货退款"),
    REPLACE("replace", "换货");

    private final String type;
    private final String desc;

    RefundTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /** The words for the type; "" for an unknown one. */
    public static String getDesc(String type) {
        for (RefundTypeEnum refundType : values()) {
            if (refundType.type.equals(type)) {
                return refundType.desc;
            }
        }
        return "";
    }
}

/*
 * The Gson target for the order-list reply: rows holds the page's orders, and each order holds its
 * goods. Gson matches fields to JSON keys by name, so names such as reFundPirce,
 * expressComparyName and sendcode must stay exactly as they are. A renamed field would silently
 * keep its default. Numbers and booleans missing from the reply stay 0 or false, and missing
 * objects stay null.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

/**
 * One page of orders as the mall API sends it.
 */
public class OrderBean {
    /**
     * Null when the reply has no rows key, which is why callers check it with EmptyUtils before
     * indexing.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String orderCode;
        /**
         * Compared with OrderStatusEnum values such as wait_pay and wait_send.
         */
        private String status;
        /**
         * Matters only together with status: on a wait_pay order, true means a deposit is paid and
         * the balance is still due.
         */
        private boolean payedPartFlag;
        /**
         * On a wait_send order, any non-empty value changes the shown status to outbound.
         */
        private String erpStatus;
        /**
         * Compared with AfterSalesReplaceEnum values, replaced and refund_posted_out.
         */
        private String refundStatus;
        private long createTime;
        /**
         * Matched against RefundTypeEnum: refund_only, return_refund or replace; any other value
         * gives an empty description.
         */
        private String reFundType;
        /**
         * The amounts are doubles, so shown values go through DoubleArith for two-decimal half-up
         * rounding.
         */
        private double price;
        private double postFee;
        private double insuranceFreightFee;
        private double reFundPirce;
        private String expressComparyName;
        private String sendcode;
        private String payType;
        private String receiverName;
        private String receiverTelephone;
        private String addressProvince;
        private String addressCity;
        private String addressArea;
        private String address;
        /**
         * The details screen reads only the first entry; null when the key is absent.
         */
        private List<GoodsListBean> goodsList;

        public String getOrderCode() {
            return orderCode;
        }

        public String getStatus() {
            return status;
        }

        public boolean isPayedPartFlag() {
            return payedPartFlag;
        }

        public String getErpStatus() {
            return erpStatus;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getReFundType() {
            return reFundType;
        }

        public double getPrice() {
            return price;
        }

        public double getPostFee() {
            return postFee;
        }

        public double getInsuranceFreightFee() {
            return insuranceFreightFee;
        }

        public double getReFundPirce() {
            return reFundPirce;
        }

        public String getExpressComparyName() {
            return expressComparyName;
        }

        public String getSendcode() {
            return sendcode;
        }

        public String getPayType() {
            return payType;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverTelephone() {
            return receiverTelephone;
        }

        public String getAddressProvince() {
            return addressProvince;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public String getAddressArea() {
            return addressArea;
        }

        public String getAddress() {
            return address;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One item of an order, along with its after-sales data: count, reason, buyer remark,
         * replacement address and two sets of express name and tracking code.
         */
        public static class GoodsListBean {
            private String goodsName;
            private double price;
            /**
             * 0 when the reply leaves it out.
             */
            private int refundCount;
            private String originalOrderCode;
            private String reason;
            private String buyerRemark;
            private String replaceAddress;
            private String repostSendcode;
            private String repostExpressName;
            private String reclaimExpressName;
            private String reclaimSendcode;

            public String getGoodsName() {
                return goodsName;
            }

            public double getPrice() {
                return price;
            }

            public int getRefundCount() {
                return refundCount;
            }

            public String getOriginalOrderCode() {
                return originalOrderCode;
            }

            public String getReason() {
                return reason;
            }

            public String getBuyerRemark() {
                return buyerRemark;
            }

            public String getReplaceAddress() {
                return replaceAddress;
            }

            public String getRepostSendcode() {
                return repostSendcode;
            }

            public String getRepostExpressName() {
                return repostExpressName;
            }

            public String getReclaimExpressName() {
                return reclaimExpressName;
            }

            public String getReclaimSendcode() {
                return reclaimSendcode;
            }
        }
    }
}

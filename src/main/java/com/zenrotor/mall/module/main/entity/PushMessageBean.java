package com.zenrotor.mall.module.main.entity;

/**
 * The extras of a push notification: which page to open, and for which item.
 */
public class PushMessageBean {
    private String messageType;
    private String aid;

    public String getMessageType() {
        return messageType;
    }

    public String getAid() {
        return aid;
    }
}

package com.zenrotor.mall.module.order.entity;

/**
 * One row of the order details: a title and its content, which may be copied.
 */
public class OrderInfoBean {
    private final String title;
    private final String content;
    private final boolean copyable;

    public OrderInfoBean(String title, String content, boolean copyable) {
        this.title = title;
        this.content = content;
        this.copyable = copyable;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCopyable() {
        return copyable;
    }
}

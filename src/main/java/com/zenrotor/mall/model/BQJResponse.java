package com.zenrotor.mall.model;

/**
 * The mall API's reply: code 0 for success, with its data.
 */
public class BQJResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

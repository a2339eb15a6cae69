/*
 * Stand-in for OkGo's HttpMethod: the methods HeaderInterceptor compares, named as HTTP spells them.
 */
package com.lzy.okgo.model;

public enum HttpMethod {
    POST, PUT
}

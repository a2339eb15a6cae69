package com.zenrotor.mall.net;

/**
 * The mall API's base address.
 */
public class ApiConfig {
    public static String BASE_URL = "http://127.0.0.1:8090/";
}

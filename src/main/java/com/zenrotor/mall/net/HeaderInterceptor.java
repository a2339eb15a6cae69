/*
 * Signs POST and PUT request bodies and adds a fixed set of client headers before an OkHttp
 * request goes on through the chain. For JSON bodies, the top-level fields are sorted by name,
 * joined as key=value pairs with the secret appended, and hashed with CommonUtils.MD5. The hash is
 * then put into the JSON as a "sign" field. Form bodies are signed from the same string, decoded
 * before hashing, and get "sign" appended as a form parameter with the secret removed. Requests
 * with any other method keep their body and only gain the headers, and the rebuilt request is
 * passed on with chain.proceed.
 */
package com.zenrotor.mall.net;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.utils.CommonUtils;
import com.lzy.okgo.model.HttpMethod;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {

    /*** 签名密钥 */
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    /**
     * 重写intercept拦截器
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取原先request
        Request request = chain.request();
        // Only POST and PUT bodies are signed; every other method goes to the final branch, which
        // changes headers but keeps the body.
        if (request.method().equals(HttpMethod.POST.toString()) || request.method().equals(HttpMethod.PUT.toString())) {
            //获取body
            RequestBody body = request.body();
            //创建容器
            Buffer buffer = new Buffer();
            //存储body
            body.writeTo(buffer);
            // The body is written into a buffer and read as UTF-8 so its fields can be parsed; the
            // request later gets a newly built body rather than this one.
            String str = buffer.readUtf8();

            // The content type must equal this exact string. A POST or PUT whose type differs in
            // any way, such as multipart, falls through both branches and is sent unsigned and
            // without the added headers.
            if (body.contentType().toString().equals("application/json; charset=utf-8")) {

                JSONObject json = CommonUtils.jsonToJsonObject(str);
                /**
                 * 获取参数集合
                 */
                Set<String> keys = json.keySet();
                /**
                 * 将集合转化为参数名字数组
                 */
                String[] sortedKeys = keys.toArray(new String[keys.size()]);
                /**
                 * 对数组进行排序
                 */
                Arrays.sort(sortedKeys);
                StringBuilder sbParamsJson = new StringBuilder();
                for (String key : sortedKeys) {
                    // Sorting the keys gives a stable order: {"b":2,"a":1} becomes "a=1&b=2&"
                    // before "secret=" and the secret are appended.
                    sbParamsJson.append(key).append("=").append(json.getString(key)).append("&");
                }
                sbParamsJson.append("secret=").append(SIGN_SECRET);
                String signInfoJson = CommonUtils.MD5(sbParamsJson.toString());
                // The sign field is added only after hashing, so it is never part of its own
                // input.
                json.put("sign", signInfoJson);
                RequestBody signedBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
                // User-Agent is removed first so the added value replaces it instead of sitting
                // beside it; all other original headers are copied over.
                request = request.newBuilder()
                        .headers(request.headers())
                        .removeHeader("User-Agent")
                        .addHeader("fromType", "Android")
                        .addHeader("Accept", "application/json;charset=UTF-8")
                        .addHeader("User-Agent", "okhttp/3.12.13")
                        .addHeader("appVersion", "1.9.2")
                        .addHeader("channel", CommonUtils.getChannel(MyApplication.getContext()))
                        .method(request.method(), signedBody)
                        .build();
            } else if (body.contentType().toString().equals("application/x-www-form-urlencoded")) {
                JSONObject json = CommonUtils.strToMap(str);
                /**
                 * 获取参数集合
                 */
                Set<String> keys = json.keySet();
                /**
                 * 将集合转化为参数名字数组
                 */
                String[] sortedKeys = keys.toArray(new String[keys.size()]);
                /**
                 * 对数组进行排序
                 */
                Arrays.sort(sortedKeys);
                StringBuilder sbParamsJson = new StringBuilder();
                for (String key : sortedKeys) {
                    sbParamsJson.append(key).append("=").append(json.getString(key)).append("&");
                }
                sbParamsJson.append("secret=").append(SIGN_SECRET);
                // Percent-escapes are decoded only for hashing, so the signature covers the
                // decoded text.
                String signInfoJson = CommonUtils.MD5(Uri.decode(sbParamsJson.toString()));
                sbParamsJson.append("&sign=").append(signInfoJson);
                // Removing "&secret=" plus the secret keeps the secret out of the body:
                // "a=1&b=2&secret=S&sign=H" becomes "a=1&b=2&sign=H".
                RequestBody signedBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), sbParamsJson.toString().replace("&secret=" + SIGN_SECRET, "").trim());
                request = request.newBuilder()
                        .headers(request.headers())
                        .removeHeader("User-Agent")
                        .addHeader("fromType", "Android")
                        .addHeader("Accept", "application/json;charset=UTF-8")
                        .addHeader("User-Agent", "okhttp/3.12.13")
                        .addHeader("appVersion", "1.9.2")
                        .addHeader("channel", CommonUtils.getChannel(MyApplication.getContext()))
                        .method(request.method(), signedBody)
                        .build();
            }

        } else {

            request = request.newBuilder()
                    .headers(request.headers())
                    .removeHeader("User-Agent")
                    .addHeader("fromType", "Android")
                    .addHeader("Accept", "application/json;charset=UTF-8")
                    .addHeader("User-Agent", "okhttp/3.12.13")
                    .addHeader("appVersion", "1.9.2")
                    .addHeader("channel", CommonUtils.getChannel(MyApplication.getContext()))
                    .build();
        }

        //重新请求
        return chain.proceed(request);
    }
}

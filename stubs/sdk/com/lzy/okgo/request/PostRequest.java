/*
 * Stand-in for OkGo's PostRequest: builds an OkHttp POST with headers and either form params or a
 * JSON body, and runs it off the main thread. The callback's onStart runs on the calling thread;
 * convertResponse runs on OkHttp's thread; onSuccess or onError, then onFinish, run on the main
 * thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final Request.Builder builder;
    private final FormBody.Builder form = new FormBody.Builder();
    private RequestBody body;

    public PostRequest(String url) {
        // Unlike OkGo, which adds OkGo.getInstance()'s common headers and params to each new
        // request, this stub starts with none.
        builder = new Request.Builder().url(url);
    }

    public PostRequest<T> headers(String key, String value) {
        builder.header(key, value);
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        // Appends, so a repeated key is sent twice; OkGo's params replaces the earlier value by
        // default.
        form.add(key, value);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        Request request = builder.post(body != null ? body : form.build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(Response.error(e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    response = Response.success(callback.convertResponse(rawResponse));
                } catch (Throwable e) {
                    response = Response.error(e);
                } finally {
                    rawResponse.close();
                }
                Response<T> result = response;
                main.post(() -> {
                    if (result.getException() == null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}

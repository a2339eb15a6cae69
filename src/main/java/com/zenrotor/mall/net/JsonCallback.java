/*
 * A base callback that parses every reply body with Gson into the type its subclass declares, and
 * logs failed requests.
 */
package com.zenrotor.mall.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply with Gson into the type that the subclass gives, e.g.
 * new JsonCallback&lt;BQJResponse&lt;V5InfoBean&gt;&gt;() { … }.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Reads the first type argument of the immediate superclass, so the callback must be a
        // subclass that names it, such as new
        // DialogCallback<BQJResponse<OrderBean>>(context){...}.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // A new Gson is created for each reply.
        return new Gson().fromJson(response.body().charStream(), type);
    }

    @Override
    public void onError(Response<T> response) {
        Logger.e(response.getException(), "request failed");
    }
}

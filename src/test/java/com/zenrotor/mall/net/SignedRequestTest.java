/*
 * Tests the request signing done by HeaderInterceptor. The first test talks to the local server
 * through the app's API helpers: a signed order lookup and a profile fetch succeed. After the OkGo
 * client is swapped for a bare OkHttpClient, the same lookup is refused. The second test runs
 * single requests through HeaderInterceptor alone, with a last interceptor that captures the
 * outgoing request instead of sending it.
 */
package com.zenrotor.mall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenrotor.mall.AppTestCase;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.V5InfoBean;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.utils.BQJSPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignedRequestTest extends AppTestCase {

    /**
     * Drives the main looper until the callback has stored the single reply; the list is read only
     * after await has seen it non-empty.
     */
    private BQJResponse<OrderBean> findOrder(String orderCode) throws InterruptedException {
        List<BQJResponse<OrderBean>> replies = new ArrayList<>();
        ModuleOrderApi.getOrderByStatus("", "", orderCode, 1, new JsonCallback<BQJResponse<OrderBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<OrderBean>> response) {
                replies.add(response.body());
            }
        });
        await(() -> !replies.isEmpty());
        return replies.get(0);
    }

    @Test
    public void appClientIsServedAndUnsignedClientRefused() throws Exception {
        BQJResponse<OrderBean> orders = findOrder("TKBQJ20261201001");
        assertEquals(0, orders.getCode());
        assertEquals(1, orders.getData().getRows().size());
        assertEquals("TKBQJ20261201001", orders.getData().getRows().get(0).getOrderCode());

        BQJSPUtils.login(RuntimeEnvironment.getApplication(), "1001", "13800000001", "Bearer ", "token-1001");
        List<BQJResponse<V5InfoBean>> profiles = new ArrayList<>();
        ModuleMainApiManager.getV5Info(new JsonCallback<BQJResponse<V5InfoBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<V5InfoBean>> response) {
                profiles.add(response.body());
            }
        });
        await(() -> !profiles.isEmpty());
        assertEquals(0, profiles.get(0).getCode());
        assertEquals("Tom", profiles.get(0).getData().getNickName());

        // A new OkHttpClient has no interceptors, so the request goes out without the sign or
        // headers. The server's refusal shows as a non-zero code with no data.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient());
        BQJResponse<OrderBean> unsigned = findOrder("TKBQJ20261201001");
        assertNotEquals(0, unsigned.getCode());
        assertNull(unsigned.getData());
    }

    /** Sends the request through HeaderInterceptor alone and gives what would go out. */
    private static Request intercepted(Request request) throws Exception {
        Request[] sent = new Request[1];
        // The second interceptor ends the chain. It records the request HeaderInterceptor passed
        // on and returns an empty 200 reply, so nothing reaches the network.
        new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).addInterceptor(chain -> {
            sent[0] = chain.request();
            // OkHttp requires a request, protocol, code and message to build a response; here the
            // message and body are empty and the body has no media type.
            return new okhttp3.Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(null, "")).build();
        }).build().newCall(request).execute();
        return sent[0];
    }

    private static String bodyOf(Request request) throws Exception {
        Buffer buffer = new Buffer();
        // Throws on a request without a body, so it is used only for the two POSTs.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void signRules() throws Exception {
        Request.Builder post = new Request.Builder().url("http://127.0.0.1/x");
        // The keys arrive as b then a. The interceptor adds its sign as a field inside the JSON,
        // which the test reads back by parsing the body that was sent.
        Request json = intercepted(post.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"b\":2,\"a\":1}")).build());
        assertEquals("ee0b60c1727ac655772407bff5151612", com.alibaba.fastjson.JSON.parseObject(bodyOf(json)).getString("sign"));

        // addEncoded keeps the percent escape exactly as sent, and the sign is appended as a last
        // encoded field after the existing ones.
        Request form = intercepted(post.post(new FormBody.Builder().addEncoded("name", "a%20b").build()).build());
        assertEquals("name=a%20b&sign=3244096649a15414df9363080125389e", bodyOf(form));

        // A GET goes through with no body. The caller's User-Agent is replaced by OkHttp's own
        // default, leaving a single value, and the fromType, channel and appVersion headers are
        // added.
        Request get = intercepted(new Request.Builder().url("http://127.0.0.1/x").header("User-Agent", "other").build());
        assertNull(get.body());
        assertEquals(List.of("okhttp/3.12.13"), get.headers("User-Agent"));
        assertEquals("Android", get.header("fromType"));
        assertEquals("official", get.header("channel"));
        assertEquals("1.9.2", get.header("appVersion"));
    }
}

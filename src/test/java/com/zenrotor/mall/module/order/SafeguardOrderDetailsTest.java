/*
 * Tests the after-sale order detail screen. The screen loads an order by the code in its intent
 * from the local API server and fills two containers with title and content rows. open launches
 * the screen and waits for its HTTP calls; rows reads every child's title and content so that a
 * whole section can be compared as one list. The tests cover a refund order, an exchange, an order
 * without goods, an unknown code, copying the code, and the order fields handed to the chat.
 */
package com.zenrotor.mall.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.ui.ClientChatActivity;
import com.zenrotor.mall.AppTestCase;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.activity.SafeguardOrderDetailsActivity;
import com.zenrotor.mall.utils.BQJSPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SafeguardOrderDetailsTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    private SafeguardOrderDetailsActivity open(String orderCode) throws InterruptedException {
        Intent intent = new Intent(context, SafeguardOrderDetailsActivity.class).putExtra(SafeguardOrderDetailsActivity.EXTRA_ORDER_CODE, orderCode);
        SafeguardOrderDetailsActivity screen = launch(SafeguardOrderDetailsActivity.class, intent);
        // The rows are filled only once the server answers, so rows read before this would be
        // empty.
        awaitReplies();
        return screen;
    }

    /** The rows shown in a container, as "title:content". */
    private static List<String> rows(SafeguardOrderDetailsActivity screen, int containerId) {
        // Every child must hold both tv_info_title and tv_info_content; a child missing either
        // makes text throw a NullPointerException.
        List<String> rows = new ArrayList<>();
        ViewGroup container = screen.findViewById(containerId);
        for (int i = 0; i < container.getChildCount(); i++) {
            rows.add(text(container.getChildAt(i).findViewById(R.id.tv_info_title)) + ":" + text(container.getChildAt(i).findViewById(R.id.tv_info_content)));
        }
        return rows;
    }

    /**
     * The Object parameter lets findViewById's generic result be passed in without a cast at each
     * call site.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheOrderAndOpensTheChatWithIt() throws Exception {
        BQJSPUtils.login(context, "1001", "13800000001", "Bearer ", "token-1001");
        SafeguardOrderDetailsActivity screen = open("TKBQJ20261201001");
        // The first dialog the screen shows is its loading indicator, and once the reply has
        // arrived it must have been dismissed.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        assertEquals("维权中", text(screen.findViewById(R.id.tv_status)));
        assertEquals("羊毛大衣", text(screen.findViewById(R.id.tv_goods_name)));
        // The apply time is the server's millisecond timestamp formatted in the test machine's
        // default time zone, so the expected text is built the same way rather than written out.
        // Money is shown with two decimals: the paid ¥109.50 is the goods price 99.5 plus ¥10.00
        // shipping.
        assertEquals(List.of("维权编号:TKBQJ20261201001",
                "申请时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1796083200000L)),
                "原订单号:BQJ20261130001", "退款类型:退货退款", "实际付款:¥109.50", "运费:¥10.00", "退款金额:¥109.50",
                "退款数量:1", "维权原因:尺码不合适", "支付方式:微信支付", "售后说明:吊牌未拆"), rows(screen, R.id.ll_bottom));
        assertEquals(List.of("收件人信息:张三 13800000001 浙江省杭州市西湖区文三路1号"), rows(screen, R.id.ll_address));

        ((ViewGroup) screen.findViewById(R.id.ll_bottom)).getChildAt(0).findViewById(R.id.btn_copy).performClick();
        // The copy button sits on the first bottom row, the order code row, and must leave that
        // code as the clipboard's first item.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TKBQJ20261201001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The chat opens only after the screen's own request is answered, which is why
        // awaitReplies runs before the started intent is read.
        screen.findViewById(R.id.btn_customer_service).performClick();
        awaitReplies();
        assertEquals(ClientChatActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        JSONObject userInfo = V5ClientConfig.getInstance(context).userInfo;
        assertEquals("TKBQJ20261201001", userInfo.getString("订单编号"));
        assertEquals("羊毛大衣", userInfo.getString("商品名称"));
        // The goods price goes into userInfo as a number, 99.5, not as the paid total, so it is
        // read with getDouble and compared with zero tolerance.
        assertEquals(99.5, userInfo.getDouble("商品价格"), 0);
        assertEquals("维权中", userInfo.getString("订单状态"));
        assertEquals("13800000001", userInfo.getString("下单手机号"));
    }

    @Test
    public void rowRulesForAReplacedOrderAndAnUnknownCode() throws Exception {
        SafeguardOrderDetailsActivity screen = open("TKBQJ20261202002");
        // The row set is not fixed: this exchange order adds a freight insurance row and two
        // tracking rows, and it has no after-sale note row. A zero shipping fee still shows as
        // ¥0.00.
        assertEquals(List.of("维权编号:TKBQJ20261202002",
                "申请时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1796169600000L)),
                "原订单号:BQJ20261201002", "退款类型:换货", "实际付款:¥199.00", "运费:¥0.00", "运费险保费:¥3.50",
                "退款金额:¥0.00", "退款数量:1", "维权原因:颜色不符", "返件单号:韵达快递 YD2002", "快递单号:中通快递 ZT2002",
                "支付方式:支付宝"), rows(screen, R.id.ll_bottom));
        // For this order the address section also gets the tracking number and the courier as
        // separate rows after the recipient.
        assertEquals(List.of("收件人信息:李四 13800000002 浙江省杭州市滨江区江南大道2号", "快递单号:YT2002", "快递公司:圆通速递"),
                rows(screen, R.id.ll_address));

        BQJSPUtils.login(context, "1001", "13800000001", "Bearer ", "token-1001");
        // For an order without goods, only the recipient row is shown, and the chat button must
        // still start the chat.
        SafeguardOrderDetailsActivity noGoods = open("TKBQJ20261203003");
        assertEquals(List.of("收件人信息:王五 13800000003 浙江省杭州市上城区解放路3号"), rows(noGoods, R.id.ll_address));
        noGoods.findViewById(R.id.btn_customer_service).performClick();
        awaitReplies();
        assertEquals(ClientChatActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // An unknown code leaves both containers empty instead of showing partial rows.
        SafeguardOrderDetailsActivity unknown = open("TKBQJ00000000000");
        assertTrue(rows(unknown, R.id.ll_bottom).isEmpty());
        assertTrue(rows(unknown, R.id.ll_address).isEmpty());
    }
}

/*
 * Sends a WeChat mini-program card for a presale item. Everything runs on a new thread because the
 * thumbnail download uses OkHttp's blocking execute. The card is built, given a thumbnail if the
 * download works, and sent through the WeChat SDK with the app id. When the download throws an
 * IOException, only a log entry is written and the card goes out without a thumbnail.
 */
package com.zenrotor.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Request;

public class ShareUtils {

    /*** 微信开放平台 AppID */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /*** 小程序原始 ID */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /*** 小程序预售详情页 */
    private static final String PRESALE_DETAILS_PATH = "pages/presale/details?id=";
    /*** 低版本微信打开的网页 */
    private static final String PRESALE_DETAILS_WEBPAGE = "YOUR_PRESALE_WEBPAGE_URL?id=";

    /**
     * Shares the presale details page with that id to a WeChat chat as a mini-program card. The
     * image at imgUrl is fetched off the main thread and becomes the card's thumbnail.
     */
    public static void sharePresaleDetails(Context context, String id, String imgUrl, String title) {
        new Thread(() -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // Both the fallback page and the mini-program path end with the id, e.g. id 42 gives
            // pages/presale/details?id=42.
            miniProgram.webpageUrl = PRESALE_DETAILS_WEBPAGE + id;
            miniProgram.userName = MINI_PROGRAM_ID;
            miniProgram.path = PRESALE_DETAILS_PATH + id;
            WXMediaMessage message = new WXMediaMessage(miniProgram);
            // A null title is passed on as it is.
            message.title = title;
            Request request = new Request.Builder().url(imgUrl).build();
            // Uses OkGo's shared client, so HeaderInterceptor also runs on this image request;
            // try-with-resources closes the response.
            try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                // The whole image is read into memory before its size is checked.
                byte[] image = response.body().bytes();
                // Images below the SDK's thumbnail limit are attached as received bytes; larger
                // ones are decoded and scaled to 500×400 whatever their own proportions.
                if (image.length < WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT) {
                    message.thumbData = image;
                } else {
                    // A mini-program thumbnail must stay under 128 KB: scale it down to 5:4.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 500, 400, true));
                }
            } catch (IOException e) {
                Logger.e(e, "presale share image " + imgUrl);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp gives each share its own transaction tag, so the reply from WeChat can
            // be matched to this request.
            req.transaction = "miniProgram" + System.currentTimeMillis();
            req.message = message;
            // WXSceneSession sends to a chat, rather than to Moments or favorites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // A new API object is created on each share, on this background thread, with the given
            // context.
            WXAPIFactory.createWXAPI(context, WECHAT_APP_ID).sendReq(req);
        }).start();
    }
}

/*
 * Shares a web page to WeChat through its Open SDK, with a thumbnail fetched from a URL. shareWeb
 * checks that WeChat is installed and builds the page message on the caller's thread, then starts
 * a new thread that downloads the thumbnail with getBmp and sends the request. The scene argument
 * goes unchanged into the request, so the caller picks where the share lands.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.soldelor.enterprise.proder.util.FinalStaticUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 *@ Desc 微信分享工具
 */
public class WxShareUtils{
    /**
     * 分享网页到微信
     */
    public static void shareWeb(final Context context, String url, String title, String des, final String wximgUrl, final int scene) {

        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, FinalStaticUtil.WX_APPID_PRODUCT, true);
        // Without WeChat installed a toast is shown and nothing is sent; this check and the toast
        // run on the calling thread.
        if (!wxapi.isWXAppInstalled()){
            showToast(context, "您还没有安装微信");
            return ;
        }

        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;


        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = des;
        // getBmp opens a network connection, which Android does not allow on the main thread, so
        // the download and sendReq run on a fresh thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置图片
                msg.setThumbImage(getBmp(wximgUrl));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage";
                req.message = msg;
                req.scene =scene;
                wxapi.sendReq(req);
            }
        }).start();

    }

    public static Bitmap getBmp(String imageSrc) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageSrc);
            URLConnection conn = url.openConnection();
            conn.connect();
            try (InputStream is = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        // Null when the URL is malformed, the connection fails, or the stream cannot be decoded as
        // an image.
        return bitmap;
    }

    private static void showToast(final Context context,String toastStr){
        Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
    }
}

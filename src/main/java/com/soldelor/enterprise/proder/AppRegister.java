/*
 * On every broadcast delivered to it, registers the product app id from FinalStaticUtil with the
 * WeChat open SDK; the intent's contents are never read.
 */
package com.soldelor.enterprise.proder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldelor.enterprise.proder.util.FinalStaticUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      WXAPIFactory.createWXAPI(context, null).registerApp(FinalStaticUtil.WX_APPID_PRODUCT);
   }
}

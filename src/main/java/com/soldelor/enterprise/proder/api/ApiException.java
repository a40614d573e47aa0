/*
 * Runtime exception for failed API calls, built from either a server message or a numeric code
 * mapped to a fixed message. Both constructors end in the string constructor, so the token check
 * there runs either way.
 */
package com.soldelor.enterprise.proder.api;

import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.util.UserInfoUtil;

public class ApiException extends RuntimeException {
   public static final int USER_NOT_EXIST = 100;
   public static final int WRONG_PASSWORD = 101;
   /**
    * Time in milliseconds of the last token reset; starting at 0 lets the first reset through,
    * since now minus 0 exceeds 3000.
    */
   public static volatile long oldTime = 0L;
   public String msg;

   public ApiException(int code) {
      this(getApiExceptionMessage(code));
   }

   public ApiException(String message) {
      super(message);
      // an invalid token clears the stored token and sends the user to login, at most once every 3 seconds
      if ("user-token\u9519\u8bef".equals(message)) {
         long now = System.currentTimeMillis();
         if (now - oldTime > 3000L) {
            oldTime = now;
            UserInfoUtil.saveUserToken(null);
            BaseActivity.toLogin();
         }
      }

   }

   private static String getApiExceptionMessage(int code) {
      switch(code) {
      case USER_NOT_EXIST:
         return "该用户不存在";
      case WRONG_PASSWORD:
         return "密码错误";
      default:
         return "未知错误";
      }
   }
}

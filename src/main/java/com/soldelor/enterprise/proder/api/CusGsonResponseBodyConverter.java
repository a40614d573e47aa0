/*
 * Retrofit converter that turns a response body into the requested type, rejecting any response
 * whose envelope code is not 0.
 */
package com.soldelor.enterprise.proder.api;

import com.google.gson.Gson;
import com.soldelor.enterprise.proder.api.entity.BaseBean;
import com.soldelor.enterprise.proder.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CusGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
   private Gson gson;
   private Type type;

   public CusGsonResponseBodyConverter(Gson gson, Type type) {
      this.gson = gson;
      this.type = type;
   }

   @Override
   public T convert(ResponseBody body) throws IOException {
      // Reads the whole body as text so it can be parsed twice, first as BaseBean for the code and
      // then as the target type; finally closes the body even when ApiException is thrown.
      String json = body.string();

      T result;
      try {
         LogUtil.d("!!!!!!!!!!!", json);
         BaseBean bean = this.gson.fromJson(json, BaseBean.class);
         if (bean.getCode() != 0) {
            throw new ApiException(bean.getMsg());
         }

         result = this.gson.fromJson(json, this.type);
      } finally {
         body.close();
      }

      return result;
   }
}

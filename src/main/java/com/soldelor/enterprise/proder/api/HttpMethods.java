/*
 * Process-wide Retrofit client for the user API. The private constructor builds an OkHttp client
 * with a header interceptor, the custom Gson converter factory and the RxJava2 call adapter, then
 * creates the MovieService proxy; getInstance returns the one instance. Service calls are wrapped
 * so their Observable unwraps the HttpBaseResult envelope, runs on an IO thread and delivers on
 * the Android main thread.
 */
package com.soldelor.enterprise.proder.api;

import com.soldelor.enterprise.proder.api.entity.HttpBaseResult;
import com.soldelor.enterprise.proder.api.model.UserInfoPerModel;
import com.soldelor.enterprise.proder.api.services.MovieService;
import com.soldelor.enterprise.proder.util.LogUtil;
import com.soldelor.enterprise.project.utils.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpMethods {
   /**
    * Connect timeout in seconds; read and write timeouts are not set here, so OkHttp's defaults
    * apply.
    */
   private static final int DEFAULT_TIMEOUT = 5;
   private String TAG = "HttpMethods";
   private Retrofit retrofit;
   private MovieService movieService;

   private HttpMethods() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
      // attach the stored user token and id to every request
      builder.addInterceptor(new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Headers are read on each request rather than at construction, so a token saved after
            // login is used by the next call.
            return chain.proceed(request.newBuilder().header("user-token", UserInfoUtil.Companion.getUserToken()).header("user-id", UserInfoUtil.Companion.getUserId()).method(request.method(), request.body()).build());
         }
      });
      this.retrofit = (new Retrofit.Builder()).client(builder.build()).addConverterFactory(CuzGsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl("https://api-host.example/api/").build();
      this.movieService = this.retrofit.create(MovieService.class);
   }

   /**
    * Holder idiom: INSTANCE is created when SingletonHolder is first loaded on the first call, and
    * JVM class initialization makes that creation happen once.
    */
   public static HttpMethods getInstance() {
      return HttpMethods.SingletonHolder.INSTANCE;
   }

   /**
    * Maps the envelope to its data; a nonzero code becomes an ApiException delivered to the
    * subscriber through onError.
    */
   public Observable<UserInfoPerModel> setUserInfo(String userId, String nickname, String phone, String birthday, String email, String realName, int gender, HashMap<String, RequestBody> params) {
      return this.movieService.setUserInfo(userId, nickname, phone, birthday, email, realName, gender, params).map(new HttpResultFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   private class HttpResultFunc<T> implements Function<HttpBaseResult<T>, T> {
      @Override
      public T apply(HttpBaseResult<T> result) {
         LogUtil.e("api_check", "code = " + result.getCode());
         if (result.getCode() != 0) {
            throw new ApiException(result.getMsg());
         } else {
            LogUtil.e(HttpMethods.this.TAG, result.getData().toString());
            return result.getData();
         }
      }
   }

   private static class SingletonHolder {
      private static final HttpMethods INSTANCE = new HttpMethods();
   }
}

/*
 * Builds the Retrofit ApiService objects the presenters call, all on one OkHttpClient with
 * 30-second connect and read timeouts. The services differ only in base URL and converters. Each
 * one adapts calls to RxJava2 types, so callers choose threads with subscribeOn and observeOn.
 */
package com.soldelor.enterprise.project.http

import android.util.Log
import com.soldelor.enterprise.proder.api.CuzGsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetroFactory {

    private var baseUrl = Config.BASE_URL

    /**
     * Rebuilds the request unchanged and logs its URL under the tag HttpUrl before passing it on.
     */
    private val httpClient  = OkHttpClient.Builder().addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder().build()
            Log.d("HttpUrl", "" + chain.request().url())
            return chain.proceed(request)
        }
    }).connectTimeout(30,TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS).build()

    /**
     * JvmName keeps this getter from clashing with getInstance() below. Retrofit uses the first
     * converter that accepts a type, so String bodies come through the scalars converter and other
     * types go to CuzGsonConverterFactory.
     */
    @get:JvmName("apiInstance")
    val instance = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(CuzGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(ApiService::class.java)

    /**
     * Without a scalars converter, every body goes through CuzGsonConverterFactory, String
     * included.
     */
    val instanceLogin = Retrofit.Builder()
            .baseUrl(Config.BASE_URL)
            .addConverterFactory(CuzGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(ApiService::class.java)

    /**
     * Only the scalars converter is registered, so the calls made through it need String or
     * primitive bodies.
     */
    val scalarsInstance = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(ApiService::class.java)

    /**
     * JvmName again avoids a getter clash, here with getErpInstance().
     */
    @get:JvmName("apiErpInstance")
    val erpInstance = Retrofit.Builder()
            .baseUrl("https://warehouse.shop.example/webapi/api/v1/")
            .addConverterFactory(CuzGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(ApiService::class.java)

    // 调用处既有 instance 也有 getInstance() 写法
    fun getInstance(): ApiService = instance

    fun getErpInstance(): ApiService = erpInstance
}

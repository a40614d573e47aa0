/*
 * Plugs the app's JSON handling into Retrofit. Replies are read through
 * CusGsonResponseBodyConverter with one shared Gson, and request bodies are written by the same
 * Gson as UTF-8 JSON. Instances come only from create().
 */
package com.soldelor.enterprise.proder.api;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应体交给 CusGsonResponseBodyConverter（code != 0 时抛 ApiException），请求体用 Gson 写成 JSON
 */
public final class CuzGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private CuzGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CuzGsonConverterFactory create() {
        return new CuzGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returned for every type and annotation set, so in a Retrofit builder any converter
        // factory added after this one is never asked for a response.
        return new CusGsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Gson serialises with the declared parameter type rather than the value's runtime
                // class.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
            }
        };
    }
}

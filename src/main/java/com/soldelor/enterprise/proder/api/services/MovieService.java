/*
 * Declares one Retrofit multipart POST that sends fixed profile fields as named parts plus any
 * extra parts from a map, returning an RxJava Observable of the wrapped result.
 */
package com.soldelor.enterprise.proder.api.services;

import com.soldelor.enterprise.proder.api.entity.HttpBaseResult;
import com.soldelor.enterprise.proder.api.model.UserInfoPerModel;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Each map key becomes a part name next to the fixed ones, and the version header is sent on every
 * call of setUserInfo.
 */
public interface MovieService {

//multipart上传个人信息及附加文件
        @Multipart
        @POST("5975936ba225b.html")
        @Headers("version: v2.0")
    Observable<HttpBaseResult<UserInfoPerModel>> setUserInfo(
          @Part("user_id") String user_id,
          @Part("nickname") String nickname,
          @Part("phone_mob") String phone_mob,
          @Part("birthday") String birthday,
          @Part("email") String email,
          @Part("real_name") String real_name,
          @Part("gender") int gender,
            @PartMap HashMap<String, RequestBody> params
    );
}

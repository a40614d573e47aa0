package com.soldelor.enterprise.proder.api.services;

import com.soldelor.enterprise.proder.api.entity.HttpBaseResult;
import com.soldelor.enterprise.proder.api.model.login.LoginModel;
import com.soldelor.enterprise.proder.api.model.login.PhotoCodeModel;
import com.soldelor.enterprise.proder.api.model.login.RegisterModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 登录注册
 */
public interface LoginService {

    /**
     * 获取图形验证码
     */
    @FormUrlEncoded
    @POST("5975aa40c4afd.html")
    @Headers("version: v2.0")
    Observable<HttpBaseResult<PhotoCodeModel>> getPhotoCode(
            @Field("phone_mob")String phone
    );

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("59759d7d8e64c.html")
    @Headers("version: v2.0")
    Observable<HttpBaseResult<Object>> getPhoneCode(
            @Field("phone_number")String phone,
            @Field("photoCode")String photoCode
    );


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("5971d03af1b96.html")
    @Headers("version: v2.0")
    Observable<HttpBaseResult<RegisterModel>> userRegister(
            @Field("phone_number")String phone,
            @Field("password")String password,
            @Field("phone_verify_code")String code
    );

    /**
     * 忘记密码获得验证码
     */
    @FormUrlEncoded
    @POST("5976aef463a77.html")
    @Headers("version: v2.0")
    Observable<HttpBaseResult<Object>> getFogetCode(
            @Field("phone_number")String phone,
            @Field("photoCode")String photoCode
    );

    /** 忘记密码设置新密码
     */
    @FormUrlEncoded
    @POST("5975bac76f210.html")
    @Headers("version: v2.0")
    Observable<HttpBaseResult<Object>> setFogetPwd(
            @Field("phone_number")String phone,
            @Field("password")String password,
            @Field("code")String code
    );

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("59715d4f7dd24.html")
    @Headers("version: v2.0")
    Observable<HttpBaseResult<LoginModel>> userLogin(
            @Field("phone_number") String username,
            @Field("password")String pwd
    );

}

/*
 * Runs the account calls that need no login: image captcha, SMS codes, registration and password
 * reset. One lazily built singleton owns a Retrofit LoginService. Each public method hands the
 * service's Observable to unwrap, together with a fallback for a missing data field, then
 * subscribes the caller's observer, which starts the request. unwrap is also the shared unwrapping
 * step used by MicroDecorationApi.
 */
package com.soldelor.enterprise.proder.api;

import com.soldelor.enterprise.BuildConfig;
import com.soldelor.enterprise.proder.api.entity.HttpBaseResult;
import com.soldelor.enterprise.proder.api.model.login.PhotoCodeModel;
import com.soldelor.enterprise.proder.api.model.login.RegisterModel;
import com.soldelor.enterprise.proder.api.services.LoginService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 注册、验证码、找回密码（LoginService）。token 失效后也要能用，所以不带 user-token 头
 */
public class HttpLoginMethods {
    /**
     * Seconds, and applied to connecting only; read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    private LoginService loginService;

    private HttpLoginMethods() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Only the JSON factory is registered, so every request body and reply goes through Gson
        // and the code-checking converter.
        Retrofit retrofit = new Retrofit.Builder().client(builder.build()).addConverterFactory(CuzGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(BuildConfig.BASE_URL).build();
        loginService = retrofit.create(LoginService.class);
    }

    public static HttpLoginMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //获取图形验证码
    public void getPhotoCode(DisposableObserver<PhotoCodeModel> observer, String phone) {
        // With a null fallback, a reply without data gives the observer onComplete and no onNext.
        unwrap(loginService.getPhotoCode(phone), null).subscribe(observer);
    }

    //获取短信验证码
    public void getPhoneCode(DisposableObserver<Object> observer, String phone, String photoCode) {
        unwrap(loginService.getPhoneCode(phone, photoCode), "").subscribe(observer);
    }

    //忘记密码获取短信验证码
    public void getFogetCode(DisposableObserver<Object> observer, String phone, String photoCode) {
        unwrap(loginService.getFogetCode(phone, photoCode), "").subscribe(observer);
    }

    //注册
    public void userRegister(DisposableObserver<RegisterModel> observer, String phone, String password, String phoneCode) {
        // A blank RegisterModel stands in for a missing data field, so a successful registration
        // always reaches onNext.
        unwrap(loginService.userRegister(phone, password, phoneCode), new RegisterModel()).subscribe(observer);
    }

    //忘记密码设置新密码
    public void setFogetPwd(DisposableObserver<Object> observer, String phone, String password, String code) {
        unwrap(loginService.setFogetPwd(phone, password, code), "").subscribe(observer);
    }

    /**
     * 取出 data：code != 0 抛 ApiException；data 为空时用 empty 代替（RxJava2 不接受 null），empty 也为空则只走 onComplete（MicroDecorationApi 也用它）
     */
    public static <T> Observable<T> unwrap(Observable<HttpBaseResult<T>> observable, final T empty) {
        // subscribeOn(io) runs the HTTP call and this check off the main thread.
        // observeOn(mainThread) moves onNext, onError and onComplete back to it, so observers may
        // touch views.
        return observable.flatMap(new Function<HttpBaseResult<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(HttpBaseResult<T> result) {
                // RxJava catches an exception thrown inside flatMap and delivers it to the
                // observer's onError, with the server msg as its message.
                if (result.getCode() != 0) {
                    throw new ApiException(result.getMsg());
                }
                T data = result.getData() != null ? result.getData() : empty;
                return data == null ? Observable.<T>empty() : Observable.just(data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The holder class loads on the first getInstance call, so the client is built once and
     * lazily, and class initialisation guards against concurrent first calls.
     */
    private static class SingletonHolder {
        private static final HttpLoginMethods INSTANCE = new HttpLoginMethods();
    }
}

/*
 * Builds Retrofit service proxies for one API host and wraps the common calls. Each getRetrofit or
 * getJsonRetrofit call builds a new OkHttp client with a cookie jar persisted in
 * SharedPreferences, a 15-second connect timeout, retry on connection failure, and body logging
 * only in debuggable builds. requestData parses replies into BizResponse through Gson, and
 * requstJsonData returns the raw body; both pass fixed client values and Api.TOKEN.
 * requestFileData instead posts a multipart form through okhttpfinal with Api.UPLOAD_TOKEN.
 */
package com.aldabex.communitybiz.utils;

import android.content.pm.ApplicationInfo;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.aldabex.communitybiz.interfaces.ApiRequestInterface;
import com.aldabex.communitybiz.interfaces.ApiRequestJsonInterfce;
import com.aldabex.communitybiz.model.Api;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.widget.MyApplicaton;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    public static ApiRequestInterface getRetrofit(){
        // Cookies are stored in the app's shared preferences, so every client built here sees the
        // same session, and the session survives restarts.
        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplicaton.getAppContext()));
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(debuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.vendor.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(ApiRequestInterface.class);
    }
    public static Call<BizResponse> requestData(String api,String data) {
        // Returns an unexecuted Call that the caller must execute or enqueue; every call here
        // builds a fresh client.
        return getRetrofit().requestData(api,"BIZ","ANDROID","0551", Api.TOKEN,data);
    }

    public static ApiRequestJsonInterfce getJsonRetrofit(){

        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplicaton.getAppContext()));
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(debuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.vendor.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(ApiRequestJsonInterfce.class);
    }
    public static Call<ResponseBody> requstJsonData(String api, String data) {
        // The body is returned raw, and whoever reads it must close it.
        return getJsonRetrofit().requestJsonData(api,"BIZ","ANDROID","0551",Api.TOKEN,data);
    }

    /** Request and response bodies are logged only in a debuggable build. */
    private static boolean debuggable() {
        return (MyApplicaton.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void requestFileData(String api, RequestParams params, BaseHttpRequestCallback<BizResponse> callback){
        // The fields are added to the caller's params, so passing the same object twice adds them
        // twice.
        params.addFormDataPart("CLIENT_API", "BIZ");
        params.addFormDataPart("CLIENT_OS","ANDROID");
        params.addFormDataPart("CITY_ID","0551");
        params.addFormDataPart("TOKEN", Api.UPLOAD_TOKEN);
        params.addFormDataPart("API", api);
        // The multipart post goes to api.php on the same host, and the callback receives the
        // parsed BizResponse.
        HttpRequest.post("https://shop.vendor.example/api.php",params,callback);
    }
}

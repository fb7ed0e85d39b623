/*
 * The same form POST to api.php with the same six fields as ApiRequestInterface. It returns the
 * raw ResponseBody, which the caller must read and close itself.
 */
package com.aldabex.communitybiz.interfaces;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRequestJsonInterfce {
    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> requestJsonData(@Field("API") String api, @Field("CLIENT_API") String clientApi,
                                       @Field("CLIENT_OS") String clientOs, @Field("CITY_ID") String cityId,
                                       @Field("TOKEN") String token, @Field("data") String data);
}

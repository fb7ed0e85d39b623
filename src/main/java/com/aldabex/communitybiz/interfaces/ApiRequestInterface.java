/*
 * A Retrofit form POST to api.php that carries six fields: API, CLIENT_API, CLIENT_OS, CITY_ID,
 * TOKEN, and data holding the request as a string. The reply is converted into a BizResponse.
 */
package com.aldabex.communitybiz.interfaces;

import com.aldabex.communitybiz.model.BizResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiRequestInterface {
    @FormUrlEncoded
    @POST("api.php")
    Call<BizResponse> requestData(@Field("API") String api, @Field("CLIENT_API") String clientApi,
                                  @Field("CLIENT_OS") String clientOs, @Field("CITY_ID") String cityId,
                                  @Field("TOKEN") String token, @Field("data") String data);
}

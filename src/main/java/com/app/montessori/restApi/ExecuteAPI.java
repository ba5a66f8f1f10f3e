/*
 * Retrofit service in which every call takes its full address through @Url, so one instance can
 * reach any endpoint. The Authorization header, where present, is supplied on each call.
 */
package com.app.montessori.restApi;

import com.google.gson.JsonElement;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ExecuteAPI {

    @GET()
    Call<JsonElement> getGetResponce(@Url() String url,@Header("Authorization") String token, @QueryMap() HashMap<String, Object> map);

    @GET()
    @Streaming
    Call<ResponseBody> downloadFile(@Url() String url);

    @POST()
    Call<JsonElement> getResponce(@Url() String url,@Header("Authorization") String token,  @Body() HashMap<String, Object> map);

    @POST()
    Call<ResponseBody> getImageDetails(@Url() String url,@Header("Authorization") String token);

    @HTTP(method = "DELETE", hasBody = true)
    Call<JsonElement> getDeleteResponce(@Url String url,@Header("Content-Type") String contentType,  @Header("Authorization") String token,  @Body() HashMap<String, Object> map);

}

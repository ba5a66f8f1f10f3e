/*
 * Does all its work in the constructor. It checks connectivity, picks the ExecuteAPI call for the
 * method, and enqueues that call, so the callback runs later. On a response, the success body or
 * the error body text is parsed as a JSON object. If parsing fails, the callback still gets the
 * status code, with an empty object and an empty message. The tag passed in is handed back
 * unchanged, so one callback can tell its requests apart.
 */
package com.app.montessori.restApi;

import android.content.Context;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.utils.Util;
import com.google.gson.JsonElement;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one request through ExecuteAPI: method 1 is POST, 3 is DELETE, any other GET (the body
 * becomes the query). The callback gets the HTTP status (606 when there is no network or the call
 * fails), the server's "message" and the whole JSON answer, on the main thread.
 */
public class APIResponce {

    public static final int POST = 1;
    public static final int DELETE = 3;

    public APIResponce(Context context, String token, String url, final String tag, HashMap<String, Object> body, final getCallBackResponce callBackResponce, int method) {
        // With no connection, no request is made and the callback runs at once on the calling
        // thread.
        if (!Util.isNetworkConnected(context)) {
            callBackResponce.getCallBackResponce(ApplicationConfig.NOINTERNETCONNECTION, context.getString(R.string.noInternetmgs), tag, new JSONObject());
            return;
        }
        ExecuteAPI executeAPI = APIClient.getInstance().getRestAdapter();
        Call<JsonElement> call;
        if (method == POST) {
            call = executeAPI.getResponce(url, token, body);
        } else if (method == DELETE) {
            // Only the DELETE branch passes an explicit content type.
            call = executeAPI.getDeleteResponce(url, "application/json", token, body);
        } else {
            call = executeAPI.getGetResponce(url, token, body);
        }
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // String.valueOf turns the parsed JsonElement back into JSON text. The error
                    // body is read out as a string instead.
                    String text = response.isSuccessful() ? String.valueOf(response.body()) : response.errorBody().string();
                    jsonObject = new JSONObject(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // optString yields "" when the answer has no "message" key.
                callBackResponce.getCallBackResponce(response.code(), jsonObject.optString("message"), tag, jsonObject);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Any failure of the call is reported with the same code as a missing connection,
                // with the exception's message as the text.
                callBackResponce.getCallBackResponce(ApplicationConfig.NOINTERNETCONNECTION, t.getMessage(), tag, new JSONObject());
            }
        });
    }
}

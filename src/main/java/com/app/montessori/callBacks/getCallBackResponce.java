package com.app.montessori.callBacks;

import org.json.JSONObject;

/**
 * Receives the answer to a request: its status code, the server's message, the tag the request was
 * sent under, and the whole JSON answer.
 */
public interface getCallBackResponce {
    void getCallBackResponce(int code, String message, String tag, JSONObject jsonObject);
}

package com.app.montessori.callBacks;

import org.json.JSONObject;

/**
 * Receives a response together with the request code it was issued under.
 */
public interface getCallBackResponce {
    void getCallBackResponce(int requestCode, String Status, String message, JSONObject responce);
}

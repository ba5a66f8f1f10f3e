package com.app.montessori.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "data" object of a sign-in response. Its raw JSON is kept under USERIONFO and read back into
 * this class wherever the signed-in user is needed.
 */
public class LoginData implements Serializable {

    /**
     * Sent back as "JWT " + token on every later request.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("user_data")
    @Expose
    private UserData userData;

    public String getToken() {
        return token;
    }

    public UserData getUserData() {
        return userData;
    }
}

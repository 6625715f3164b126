/*
 * Maps a login reply whose data object carries the session token and the user. Both getters, like
 * getData, return null when the JSON leaves those values out.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.User;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("token")
        private String token;

        @SerializedName("user")
        private User user;

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }
    }
}

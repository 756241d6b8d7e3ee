/*
 * Mutable holder for a user id and token, both null until set; ExitDialog reads them back as its
 * link and image url.
 */
package com.dw.sdk.gamesdk.data.model;

/**
 * 用户信息model
 */
public class UserInfo {

    private String userId;

    private String userToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}

/*
 * Holder for one parsed server reply: a numeric code, message text and the data payload kept as a
 * raw string.
 */
package com.dw.sdk.http.api;

/**
 * 服务器返回结果：{"code":..., "msg":..., "data":...}
 */
public class HttpResponse {

    private int code;
    private String msg;
    private String data;

    public HttpResponse(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * Returns the data field unparsed; callers decode it themselves.
     */
    public String getBody() {
        return data;
    }
}

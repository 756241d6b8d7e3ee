package com.dw.sdk.http.okhttp3.internal.http;

/**
 * A marker interface for request bodies that cannot be transmitted multiple times
 */
public interface UnrepeatableRequestBody {
}

/*
 * An IOException subtype with no members of its own.
 */
package com.dw.sdk.http.okhttp3.internal.http2;

import java.io.IOException;

public final class ConnectionShutdownException extends IOException {

}

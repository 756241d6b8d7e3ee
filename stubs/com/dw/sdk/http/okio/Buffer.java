// Stand-in for okio's Buffer, named by the vendored okio interfaces (Sink, Source, BufferedSink) but
// not vendored with them: an empty type, since nothing calls a member of it.
package com.dw.sdk.http.okio;

public class Buffer {
}

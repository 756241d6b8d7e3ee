// Stand-in for okio's ByteString, named by the vendored okio interfaces (Sink, Source, BufferedSink) but
// not vendored with them: an empty type, since nothing calls a member of it.
package com.dw.sdk.http.okio;

public class ByteString {
}

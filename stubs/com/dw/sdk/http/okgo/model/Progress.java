// Stand-in for okgo's Progress, named by the vendored okserver listeners (ProgressListener) but
// absent from the first commit: an empty type, since nothing calls a member of it.
package com.dw.sdk.http.okgo.model;

public class Progress {
}

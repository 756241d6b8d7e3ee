// Stand-in for okgo's Progress, named by the vendored okserver listeners (ProgressListener) but
// not vendored with them: an empty type, since nothing calls a member of it.
package com.dw.sdk.http.okgo.model;

public class Progress {
}

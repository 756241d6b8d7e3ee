/*
 * Lifecycle callbacks for a tracked task, each given a Progress; onFinish also receives the T
 * result.
 */
package com.dw.sdk.http.okserver;

import com.dw.sdk.http.okgo.model.Progress;

public interface ProgressListener<T> {
    void onStart(Progress progress);

    void onProgress(Progress progress);

    void onError(Progress progress);

    void onFinish(T t, Progress progress);

    void onRemove(Progress progress);
}

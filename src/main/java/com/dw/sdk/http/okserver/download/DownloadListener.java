/*
 * ProgressListener whose result is a File, carrying a final tag object supplied at construction.
 */
package com.dw.sdk.http.okserver.download;

import com.dw.sdk.http.okserver.ProgressListener;

import java.io.File;

public abstract class DownloadListener implements ProgressListener<File> {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }
}

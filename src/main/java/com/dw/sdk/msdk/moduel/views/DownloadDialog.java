/*
 * Runs an in-app update. startDownload runs a DownloadTask on a new thread, which writes to
 * apkFile and posts progress and its end back through handler to onProgress, onFinished or
 * onFailed. Pausing only flags the running task, and a later start resumes from the file's current
 * length; tasks share fileLock, so they never write at the same time. After a completed download,
 * onFinished sets finished and opens the system installer, and later starts install again without
 * downloading.
 */
package com.dw.sdk.msdk.moduel.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * 版本更新对话框：下载新版本安装包（可暂停、继续），下载完成后打开安装界面。
 * 强制更新时不能关闭。
 */
public class DownloadDialog extends Dialog {

    /**
     * Connect and read timeout in milliseconds, shared with DownloadTask.
     */
    static final int TIMEOUT = 15000;
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private Context context;
    /**
     * Boxed Boolean that is unboxed by the constructor's check, so it must not be null.
     */
    private Boolean forced;
    private String tips;
    private String apkVer;

    String downloadUrl;
    /**
     * Set back to false when a download finishes, fails or goes straight to install.
     */
    boolean isDownloading = false;
    // 是否已收到下载进度（收到之前显示连接中的提示）
    boolean progressReceived = false;

    Button toggleButton;
    View progressLayout;
    View loadingView;
    private Button closeButton;
    private TextView titleText;
    private TextView tipsText;
    private TextView sizeText;
    private ProgressBar progressBar;

    /**
     * DownloadTask reads this file's length to decide where to resume.
     */
    File apkFile;
    private boolean finished = false;
    private DownloadTask task;
    // 暂停后继续时，新的下载等上一次的写完再开始
    final Object fileLock = new Object();
    /**
     * Main-looper handler through which the background task posts progress and results, so every
     * widget update runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param context 上下文
     * @param forced  是否强制更新
     * @param tips    更新说明
     * @param apkUrl  安装包地址
     * @param apkVer  新版本号
     */
    public DownloadDialog(Context context, Boolean forced, String tips, String apkUrl, String apkVer) {
        // The theme style is looked up by name at run time through LayoutUtil.
        super(context, LayoutUtil.getIdByName("tordeno_Mdialog", "style", context.getPackageName(), context));
        this.context = context;
        this.forced = forced;
        this.tips = tips;
        this.downloadUrl = apkUrl;
        this.apkVer = apkVer;
        if (forced) {
            setCancelable(false);
        }
        // Named after the version, e.g. apkVer "2.1" gives update_2.1.apk in the app's external
        // Downloads directory.
        apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_" + apkVer + ".apk");
        // 每次更新都重新下载，不接着以前留下的文件
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutUtil.getIdByName("tordeno_update_layout", "layout", context.getPackageName(), context));
        // Touching outside never closes the dialog, forced or not; the back key follows the
        // cancelable setting from the constructor.
        setCanceledOnTouchOutside(false);

        titleText = findViewById(LayoutUtil.getIdByName("title", "id", context.getPackageName(), context));
        tipsText = findViewById(LayoutUtil.getIdByName("update_notice", "id", context.getPackageName(), context));
        progressLayout = findViewById(LayoutUtil.getIdByName("progress_view", "id", context.getPackageName(), context));
        progressBar = findViewById(LayoutUtil.getIdByName("progressbar", "id", context.getPackageName(), context));
        sizeText = findViewById(LayoutUtil.getIdByName("update_size", "id", context.getPackageName(), context));
        loadingView = findViewById(LayoutUtil.getIdByName("loading_view", "id", context.getPackageName(), context));
        toggleButton = findViewById(LayoutUtil.getIdByName("stop_start_btn", "id", context.getPackageName(), context));
        closeButton = findViewById(LayoutUtil.getIdByName("hide_btn", "id", context.getPackageName(), context));

        titleText.setText("发现新版本 " + apkVer);
        tipsText.setText(tips);
        progressLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        toggleButton.setText("开始下载");
        // onCreate starts no download; the progress and loading views stay hidden until one runs.
        toggleButton.setOnClickListener(new DownloadToggleListener(this));

        if (forced) {
            //强制更新，不显示关闭按钮
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener(new DownloadDismissListener(this));
        }
    }

    /**
     * Stopping the dialog, which includes dismissing it, flags the running task so it stops after
     * its current chunk; the partial file stays for a later resume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 关闭对话框时停止下载
        pauseDownload();
    }

    /**
     * 开始（或继续）下载
     */
    void startDownload(String url) {
        // Once a download has completed, starting again skips the network and reopens the
        // installer for the saved file.
        if (finished) {
            // 已下载完成，直接安装
            isDownloading = false;
            toggleButton.setText("立即安装");
            installApk();
            return;
        }
        LogUtil.w("开始下载更新：" + url);
        // A new task for each start; a paused task may still be finishing its last chunk, and
        // fileLock makes the new one wait for it before it reads the file length.
        task = new DownloadTask(this, url);
        new Thread(task, "DownloadDialog").start();
    }

    /**
     * 暂停下载，已下载的部分保留，继续时从断点开始
     */
    void pauseDownload() {
        // Only sets the flag; the worker sees it before its next read and then exits, and postEnd
        // sends nothing, so no end callback follows a pause.
        if (task != null) {
            task.cancelled = true;
        }
    }

    void onProgress(long done, long total) {
        // The first progress update hides the connecting indicator.
        progressReceived = true;
        loadingView.setVisibility(View.GONE);
        // A total of zero or less means the length is unknown, so only the byte count is shown.
        // Done 5,242,880 of total 10,485,760 sets the bar to 50 and shows 5.00MB / 10.00MB; done *
        // 100 is computed as a long before the division.
        if (total > 0) {
            progressBar.setProgress((int) (done * 100 / total));
            sizeText.setText(formatSize(done) + " / " + formatSize(total));
        } else {
            sizeText.setText(formatSize(done));
        }
    }

    void onFinished() {
        LogUtil.w("更新下载完成：" + apkFile.getAbsolutePath());
        // Setting finished lets a later startDownload install directly without downloading again.
        finished = true;
        isDownloading = false;
        progressBar.setProgress(100);
        toggleButton.setText("立即安装");
        installApk();
    }

    void onFailed(String msg) {
        // The button goes back to its start label and the partial file is kept, so a new start
        // resumes from the bytes already saved.
        isDownloading = false;
        toggleButton.setText("开始下载");
        loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(context, msg);
    }

    /**
     * 打开安装界面
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the installer at the file through a file URI with the package-archive MIME type.
        intent.setDataAndType(Uri.fromFile(apkFile), APK_MIME_TYPE);
        // NEW_TASK is needed because the stored context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String formatSize(long bytes) {
        // Converts bytes to megabytes with two decimals; the US locale keeps '.' as the decimal
        // point, e.g. 1,572,864 bytes gives 1.50MB.
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }
}

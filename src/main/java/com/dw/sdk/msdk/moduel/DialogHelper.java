/*
 * Static shortcuts that build and show the SDK's two dialogs: an update prompt that is given the
 * download URL and version, and a notice dialog that loads its content from a URL.
 */
package com.dw.sdk.msdk.moduel;

import android.content.Context;

import com.dw.sdk.msdk.moduel.views.DownloadDialog;
import com.dw.sdk.msdk.moduel.views.NoticeDialog;

public class DialogHelper {
    public static void showConfirmDialog(Context context,Boolean forced,String tips,String apkUrl,String apkVer) {
        new DownloadDialog(context,forced,tips,apkUrl,apkVer).show();
    }
    public static void showMessageDialog(Context context, String url, boolean isConstrain) {
        NoticeDialog d = new NoticeDialog(context,isConstrain);
        // A constrained notice is also made non-cancelable, so back presses cannot dismiss it.
        if (isConstrain)
            d.setCancelable(false);
        d.resolveUrl(url);
        d.show();
    }
}

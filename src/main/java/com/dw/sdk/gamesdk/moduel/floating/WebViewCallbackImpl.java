/*
 * Relays web view events to the panel. Page starts show progress only while progressLocked is
 * true, page finishes always hide it, and errors appear as toasts.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import com.dw.sdk.gamesdk.moduel.common.web.WebViewCallback;
import com.dw.sdk.msdk.utils.ToastUtils;

class WebViewCallbackImpl implements WebViewCallback {
  final FloatDialog panel;

  WebViewCallbackImpl(FloatDialog panel) {
    this.panel = panel;
  }

  @Override
  public void onPageStarted(String url) {
    if (panel.progressLocked) {
      panel.showProgress();
    }
  }

  @Override
  public void onProgressChanged(int percent) {
  }

  @Override
  public void onPageFinished() {
    // Any exception from hideProgress is printed, so the callback never passes it on.
    try {
      panel.hideProgress();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onError(String msg) {
    ToastUtils.showToast(panel.context, msg);
  }
}

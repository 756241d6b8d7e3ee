package com.dw.sdk.gamesdk.moduel.common.action;

import android.content.Context;

/**
 * Callbacks a view calls for its back, close and reset controls.
 */
public abstract class ActionHandler {

  protected Context context;

  public ActionHandler(Context context) {
    this.context = context;
  }

  public abstract void onBack();

  public abstract void onClose();

  public abstract void onReset();
}

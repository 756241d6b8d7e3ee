package com.dw.sdk.gamesdk.moduel.common.action;

import android.content.Context;

/**
 * Callbacks a view calls for its cancel, back and reset controls.
 */
public abstract class ActionHandler {

  protected Context context;

  public ActionHandler(Context context) {
    this.context = context;
  }

  public abstract void onCancel();

  public abstract void onBack();

  public abstract void onReset();
}

/*
 * Receives a model result or error and ignores both; the panel it holds is stored but not read
 * here.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import com.dw.sdk.msdk.model.base.ModelCallback;
import com.dw.sdk.msdk.model.base.ModelData;

class NoopModelCallback implements ModelCallback<ModelData> {
  final FloatDialog panel;

  NoopModelCallback(FloatDialog panel) {
    this.panel = panel;
  }

  @Override
  public void onSuccess(ModelData data) {
    // Do nothing
  }

  @Override
  public void onFailure(String error) {
    // Do nothing
  }
}

/*
 * Turns a click on the manager's icon into message 2, which FloatHandler handles 100 ms later by
 * opening the panel.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import android.view.View;

class FloatBallClickListener implements View.OnClickListener {
  final FloatBallManager manager;

  FloatBallClickListener(FloatBallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View v) {
    if (v == manager.iconView) {
      manager.handler.sendEmptyMessageDelayed(2, 100);
    }
  }
}

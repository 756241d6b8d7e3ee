/*
 * Handles every tap inside the floating panel dialog. The overLayout area and the shrink button
 * dismiss the dialog and bring the floating ball back. Each of the five tab buttons marks itself
 * selected with its _t drawable and the blue label color, and sets the other four to _f drawables
 * and gray. Account and service show native views under a visible title bar. Gift, game and more
 * hide the title bar and load a server URL in the web view, or show tipsView when that URL is
 * empty.
 */
package com.dw.sdk.gamesdk.moduel.floating;

import android.view.View;

import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.http.api.HttpUtils;
import com.dw.sdk.msdk.utils.LayoutUtil;

import java.io.IOException;

/**
 * Compares the clicked view with the panel's fields in separate ifs, so a view that matches none
 * of them changes nothing.
 */
class PanelClickListener implements View.OnClickListener {
  /**
   * The dialog whose views are compared and updated; it also supplies the context for resource
   * lookups and for showing the ball again.
   */
  final FloatDialog panel;

  PanelClickListener(FloatDialog panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    // Dismiss runs before show because show() skips adding the ball while the panel still reports
    // that it is showing.
    if (v == panel.overLayout) {
      panel.dismiss();
      FloatBallManager.getInstance().show(panel.context);
    }
    // Same close path as overLayout, so both controls restore the ball the same way.
    if (v == panel.shrinkButton) {
      panel.dismiss();
      FloatBallManager.getInstance().show(panel.context);
    }

    // Account tab: the account icon and label are selected and the other four are not, and then
    // the native account page is shown.
    if (v == panel.accountButton) {
      // Each tab has a _t and an _f drawable; after any tab tap exactly one tab carries its _t
      // variant.
      panel.accountIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_account_icon_t", "drawable", panel.context));
      panel.giftIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_gift_icon_f", "drawable", panel.context));
      panel.gameIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_game_icon_f", "drawable", panel.context));
      panel.serviceIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_service_icon_f", "drawable", panel.context));
      panel.moreIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_more_icon_f", "drawable", panel.context));

      // Colors and drawables are looked up by resource name on every tap, so these names must
      // match the resources exactly.
      panel.accountText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_bule_color", "color", panel.context)));
      panel.giftText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.gameText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.serviceText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.moreText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));

      // progressLocked must be false before the native view appears. Otherwise a page still loading in
      // the web view could show progress over it via onPageStarted.
      panel.progressLocked = false;
      // Hides any indicator left by a web tab's load before the native view is shown.
      panel.hideProgress();
      panel.titleBar.setVisibility(View.VISIBLE);
      // The title text is set by hand for each native tab; the web tabs hide the bar instead.
      panel.titleText.setText("账号");
      panel.setContent(panel.accountPanel.getView());
    }

    // Gift tab: the same selection pattern with gift highlighted; its content comes from
    // giftsCenterUrl.
    if (v == panel.giftButton) {
      panel.accountIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_account_icon_f", "drawable", panel.context));
      panel.giftIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_gift_icon_t", "drawable", panel.context));
      panel.gameIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_game_icon_f", "drawable", panel.context));
      panel.serviceIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_service_icon_f", "drawable", panel.context));
      panel.moreIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_more_icon_f", "drawable", panel.context));

      panel.accountText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.giftText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_bule_color", "color", panel.context)));
      panel.gameText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.serviceText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.moreText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));

      // With progressLocked true, page-start callbacks show the progress indicator for this tab's load.
      panel.progressLocked = true;
      // The title bar is hidden for every web tab and is shown again only by the account and
      // service tabs.
      panel.titleBar.setVisibility(View.GONE);

      // An empty URL means nothing is configured for this tab, so tipsView is shown and no load
      // is started.
      if (!ApiUrls.giftsCenterUrl.equals("")) {
        try {
          // buildFloatWindowUrl takes the context and the base URL. If it throws IOException,
          // loadUrl is skipped, but the web container is still shown with whatever it last held.
          panel.webView.loadUrl(HttpUtils.buildFloatWindowUrl(panel.context, ApiUrls.giftsCenterUrl));
        } catch (IOException e) {
          e.printStackTrace();
        }
        // loadUrl runs asynchronously, so the container is shown before the page finishes, while
        // the progress indicator covers the load.
        panel.setContent(panel.webContainer);
      } else {
        panel.setContent(panel.tipsView);
      }
    }

    // Game tab: the same as the gift tab, except that it highlights game and loads gameCenterUrl.
    if (v == panel.gameButton) {
      panel.accountIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_account_icon_f", "drawable", panel.context));
      panel.giftIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_gift_icon_f", "drawable", panel.context));
      panel.gameIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_game_icon_t", "drawable", panel.context));
      panel.serviceIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_service_icon_f", "drawable", panel.context));
      panel.moreIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_more_icon_f", "drawable", panel.context));

      panel.accountText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.giftText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.gameText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_bule_color", "color", panel.context)));
      panel.serviceText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.moreText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));

      panel.progressLocked = true;
      panel.titleBar.setVisibility(View.GONE);

      // As with gifts, an empty gameCenterUrl shows tipsView instead of the web container.
      if (!ApiUrls.gameCenterUrl.equals("")) {
        try {
          panel.webView.loadUrl(HttpUtils.buildFloatWindowUrl(panel.context, ApiUrls.gameCenterUrl));
        } catch (IOException ex) {
          ex.printStackTrace();
        }
        // The web container is shown right after the load begins, not after the page finishes.
        panel.setContent(panel.webContainer);
      } else {
        panel.setContent(panel.tipsView);
      }
    }

    // Service tab: a native page like account, with the title 客服 and serviceView's view as the
    // content.
    if (v == panel.serviceButton) {
      panel.accountIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_account_icon_f", "drawable", panel.context));
      panel.giftIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_gift_icon_f", "drawable", panel.context));
      panel.gameIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_game_icon_f", "drawable", panel.context));
      panel.serviceIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_service_icon_t", "drawable", panel.context));
      panel.moreIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_more_icon_f", "drawable", panel.context));

      panel.accountText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.giftText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.gameText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.serviceText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_bule_color", "color", panel.context)));
      panel.moreText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));

      // Same progress handling as the account tab, done before the native view replaces the web
      // content.
      panel.progressLocked = false;
      panel.hideProgress();
      panel.titleBar.setVisibility(View.VISIBLE);
      panel.titleText.setText("客服");
      panel.setContent(panel.serviceView.getView());
    }

    // More tab: the third web tab, which highlights more and loads moreInfoUrl.
    if (v == panel.moreButton) {
      panel.accountIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_account_icon_f", "drawable", panel.context));
      panel.giftIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_gift_icon_f", "drawable", panel.context));
      panel.gameIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_game_icon_f", "drawable", panel.context));
      panel.serviceIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_service_icon_f", "drawable", panel.context));
      panel.moreIcon
          .setImageResource(LayoutUtil.getIdByName("tordeno_float_more_icon_t", "drawable", panel.context));

      panel.accountText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.giftText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.gameText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.serviceText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_gray_color", "color", panel.context)));
      panel.moreText.setTextColor(panel.context.getResources().getColor(LayoutUtil
          .getIdByName("tordeno_bule_color", "color", panel.context)));

      panel.progressLocked = true;
      panel.titleBar.setVisibility(View.GONE);
      // An empty moreInfoUrl shows tipsView and starts no load.
      if (!ApiUrls.moreInfoUrl.equals("")) {
        try {
          // An IOException is only printed; the web container is shown anyway.
          panel.webView.loadUrl(HttpUtils.buildFloatWindowUrl(panel.context, ApiUrls.moreInfoUrl));
        } catch (IOException ex) {
          ex.printStackTrace();
        }
        panel.setContent(panel.webContainer);
      } else {
        panel.setContent(panel.tipsView);
      }
    }
  }
}

/*
 * Image tap handler: opens exitUrl with an ACTION_VIEW intent started from the dialog's context;
 * an empty exitUrl makes the tap do nothing.
 */
package com.dw.sdk.gamesdk.moduel.exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ExitLinkListener implements View.OnClickListener {

    final ExitDialog dialog;

    ExitLinkListener(ExitDialog exitDialog) {
        dialog = exitDialog;
    }

    @Override
    public void onClick(View view) {
        if (!dialog.exitUrl.equals("")) {
            Uri uri = Uri.parse(dialog.exitUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            dialog.context.startActivity(intent);
        }
    }
}

/*
 * Exit confirmation dialog built from the tordeno_exit_dialog layout and shown by ExitRunnable.
 * onCreate takes the image url and link from the static ExitManager.userInfo, loads the image into
 * the top view and wires three click handlers. The image opens the link, one button fires
 * ExitCallback and the other only closes the dialog. The fields context, callback and exitUrl are
 * package-visible so those listener classes can read them.
 */
package com.dw.sdk.gamesdk.moduel.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.sdk.gamesdk.data.model.UserInfo;
import com.dw.sdk.msdk.utils.ImageLoader;
import com.dw.sdk.msdk.utils.LayoutUtil;
import com.dw.sdk.msdk.utils.LogUtil;

/**
 * 退出对话框
 */
public class ExitDialog extends Dialog {
    Context context;
    ExitCallback callback;
    String exitUrl;

    public ExitDialog(Context context, ExitCallback callback) {
        // The style id is looked up by name at run time; the three-argument constructor creates
        // the image loader and sets the fields.
        this(context, LayoutUtil.getIdByName("tordeno_MyDialogStyle", "style", context), callback);
        this.context = context;
        this.callback = callback;
    }

    public ExitDialog(Context context, int theme, ExitCallback callback) {
        super(context, theme);
        imageLoader = new ImageLoader(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootview = LayoutUtil.inflate(context, "tordeno_exit_dialog");

        ImageView exitResImg = rootview.findViewById(LayoutUtil.getIdByName("tordeno_img_exit_res", "id", context));
        TextView exitGame = rootview.findViewById(LayoutUtil.getIdByName("tordeno_btn_exit_game", "id", context));
        TextView continueGame = rootview.findViewById(LayoutUtil.getIdByName("tordeno_btn_enter_bbs", "id", context));

        contentLayout = rootview.findViewById(LayoutUtil.getIdByName("tordeno_exit_bg", "id", context));

        // Alpha runs from 0 to 255, so 150 leaves the background about 59 percent opaque.
        contentLayout.getBackground().setAlpha(150);

        // ExitManager.userInfo must be set before show(), or these reads throw
        // NullPointerException.
        userInfo = ExitManager.userInfo;
        exitImageUrl = userInfo.getUserToken();
        exitUrl = userInfo.getUserId();

        if (exitResImg == null) {
            LogUtil.e("exitResImg");
        }
        // A drawable, when present, is used as is. Otherwise a bitmap the loader returns at once
        // is set now, and ExitImageListener sets a bitmap whenever the loader calls it.
        if (imageDrawable != null) {
            exitResImg.setImageDrawable(imageDrawable);
        } else {
            Bitmap bitmap = imageLoader.loadImage(exitImageUrl, exitResImg, new ExitImageListener(this));
            if (bitmap != null) {
                exitResImg.setImageBitmap(bitmap);
            }
        }

        // The image opens exitUrl. The exit button ends the game through the callback. The continue
        // button only closes the dialog.
        exitResImg.setOnClickListener(new ExitLinkListener(this));
        exitGame.setOnClickListener(new ExitCancelListener(this));
        continueGame.setOnClickListener(new ExitContinueListener(this));
        setContentView(rootview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    private ImageLoader imageLoader;
    private UserInfo userInfo;
    private String exitImageUrl;
    private Drawable imageDrawable;
    private RelativeLayout contentLayout;


    /**
     * Back only cancels the dialog; no ExitCallback fires.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public interface ExitCallback {
        void onExit();
    }
}

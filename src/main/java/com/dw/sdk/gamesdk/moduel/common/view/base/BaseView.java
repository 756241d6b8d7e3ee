/*
 * Gives each page a root view that is built once and then cached, so a subclass's construction and
 * listener setup run only one time.
 */
package com.dw.sdk.gamesdk.moduel.common.view.base;

import android.content.Context;
import android.view.View;

/**
 * 页面基类：子类在 createView 中创建视图，在 bindListeners 中设置监听。
 * getView 第一次调用时创建视图并绑定监听，之后返回同一个视图。
 */
public abstract class BaseView {

    public Context context;
    private View view;

    public BaseView(Context context) {
        this.context = context;
    }

    /**
     * 创建视图
     */
    public abstract View createView();

    /**
     * 绑定监听
     */
    public abstract void bindListeners();

    public View getView() {
        // bindListeners runs only after createView returns, so listeners can find widgets in the
        // new view; if createView returns null, both run again on the next call.
        if (view == null) {
            view = createView();
            bindListeners();
        }
        return view;
    }
}

/*
 * Looks up resource ids by name through Resources.getIdentifier, which returns 0 for an unknown
 * name, and inflates a layout found that way.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按名字查找资源 id，以及按布局名加载布局。
 */
public class LayoutUtil {

    public static int getIdByName(String name, String type, Context context) {
        return getIdByName(name, type, context.getPackageName(), context);
    }

    public static int getIdByName(String name, String type, String packageName, Context context) {
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public static View inflate(Context context, String layoutName) {
        // With a null parent, the root's layout_ attributes are not applied until the view is
        // added to a container.
        return LayoutInflater.from(context).inflate(getIdByName(layoutName, "layout", context), null);
    }
}

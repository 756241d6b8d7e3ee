// Stand-in for TouTiao's AppLog config builder (com.ss.android.common.applog.TeaConfigBuilder),
// which no registry serves: keeps the values it is given for the TeaConfig it creates, and logs
// the result.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaConfigBuilder {
    private final Context context;
    private String appName;
    private String channel;
    private int aid;

    private TeaConfigBuilder(Context context) {
        this.context = context;
    }

    public static TeaConfigBuilder create(Context context) {
        return new TeaConfigBuilder(context);
    }

    public TeaConfigBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public TeaConfigBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public TeaConfigBuilder setAid(int aid) {
        this.aid = aid;
        return this;
    }

    public TeaConfig createTeaConfig() {
        TeaConfig config = new TeaConfig(appName, channel, aid);
        Log.i("TeaConfigBuilder", "createTeaConfig " + config);
        return config;
    }
}

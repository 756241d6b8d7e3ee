// Stand-in for TouTiao's AppLog config (com.ss.android.common.applog.TeaConfig, made by
// TeaConfigBuilder), which no registry serves: holds the values it was built with.
package com.ss.android.common.applog;

public class TeaConfig {
    private final String appName;
    private final String channel;
    private final int aid;

    TeaConfig(String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }

    @Override
    public String toString() {
        return "TeaConfig{appName=" + appName + ", channel=" + channel + ", aid=" + aid + "}";
    }
}

/*
 * Reads appid, cchid and mdid from the assets file TordeNo_config.xml during construction and
 * writes them into SDKDataConfig, so the values are saved by the time the constructor returns.
 * Each field starts with a built-in default and keeps it for any tag the file lacks. Read errors
 * go to the optional listener with code 10001 but do not stop the values from being saved. The
 * mdid value passes through getLocalRefer, which may replace it with the MDID already stored.
 */
package com.dw.sdk.msdk.moduel.init;

import android.content.Context;
import android.content.res.AssetManager;

import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.utils.LogUtil;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 读取游戏配置信息
 *
 */
public class GetGameConfig {
    /**
     * getLocalRefer compares the XML mdid with this value; on a match it returns the stored MDID
     * instead.
     */
    private final String CONFIG_MDID_CONTENT = "sy00000_1";
    private String appid = "1000001";
    private String cchid = "1";
    private String mdid = "";

    private Context context;
    private YQResultListener initCallback;

    public GetGameConfig(Context context, YQResultListener initCallback) {
        this.context = context;
        this.initCallback = initCallback;
       
        // Parsing must come before saving, or only the defaults would be written. A parse failure
        // still falls through to saveConfigValue, so defaults or partly read values are saved.
        getGameInfo();
        saveConfigValue();
    }

    private void saveConfigValue() {
        SDKDataConfig.putAppId(context, appid);
        SDKDataConfig.putCCHID(context, cchid);
        SDKDataConfig.putMDID(context, mdid);
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCchid() {
        return cchid;
    }

    public void setCchid(String cchid) {
        this.cchid = cchid;
    }

    public String getMdid() {
        return mdid;
    }

    public void setMdid(String mdid) {
        this.mdid = mdid;
    }

    /**
     * 从assets中读取游戏的appid、cchid和mdid
     */
    private void getGameInfo() {
        // assets路径
        AssetManager asset = context.getAssets();
        if (asset == null) {
            LogUtil.e("Activity参数不能为空");
            if (null != this.initCallback) {
                this.initCallback.onFail(10001,"Activity参数不能为空");
            }
        } else {
            // 读取assets路径下的TordeNo_config.xml文件
            try (InputStream is = asset.open("TordeNo_config.xml")) {
                if (is == null) {
                    LogUtil.e("TordeNo_config.xml文件不存在");
                    if (null != this.initCallback) {
                        this.initCallback.onFail(10001,"TordeNo_config.xml文件不存在");
                    }
                } else {
                    // A missing asset makes open throw before this point, which lands in the catch
                    // below. Try-with-resources closes the stream after parsing.
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser parser = factory.newPullParser();
                    parser.setInput(is, "utf-8");
                    int type = parser.getEventType();
                    // Walks every parser event but reads only START_TAG events named appid, cchid
                    // or mdid, each through nextText. Other tags are ignored, and a repeated tag
                    // overwrites the earlier value.
                    while (type != XmlPullParser.END_DOCUMENT) {
                        switch (type) {
                            case XmlPullParser.START_TAG:
                                if (parser.getName().equals("appid")) {
                                    setAppid(parser.nextText().trim());
                                }
                                if (parser.getName().equals("cchid")) {
                                    setCchid(parser.nextText().trim());
                                }
                                if (parser.getName().equals("mdid")) {
                                    setMdid(getLocalRefer(context, parser.nextText().trim()));
                                }
                                break;
                            default:
                                break;
                        }
                        type = parser.next();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e.getLocalizedMessage());
                LogUtil.e("TordeNo_config.xml文件配置错误");
                if (null != this.initCallback) {
                    this.initCallback.onFail(10001,"TordeNo_config.xml文件配置错误");
                }
            }
        }
    }

    @Override
    public String toString() {
        return "appid:" + appid + " | cchid:" + cchid + " | mdid:" + mdid;
    }

    /**
     * Returns configMdid unchanged unless it equals CONFIG_MDID_CONTENT, in which case the result
     * is the MDID already held in SDKDataConfig. For example, config sy00000_1 with stored "m42"
     * yields "m42", while config "m7" yields "m7".
     */
    public String getLocalRefer(Context context, String configMdid) {
        String mdid = SDKDataConfig.getMDID(context);
        if (configMdid.equals(CONFIG_MDID_CONTENT)) {
            if (!"".equals(mdid) && !CONFIG_MDID_CONTENT.equals(mdid)) {
                configMdid = SDKDataConfig.getMDID(context);
            } else {
                configMdid = mdid;
            }
        }
        return configMdid;
    }

}

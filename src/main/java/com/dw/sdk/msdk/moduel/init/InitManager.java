/*
 * Drives SDK start-up as a lazily created singleton. init clears the login token, stores the app
 * key and sends the init request. Its callback parses the server config and then calls
 * requestConfig, which reports device info using a shared retry counter. initGameConfig fills in
 * missing device MAC and IMEI, reads the XML game config and checks the SDK version in the
 * properties file, and loadInitParams builds InitParams and sets the logging switches.
 * requestConfig uses the HTTP client created by init, so init must run first.
 */
package com.dw.sdk.msdk.moduel.init;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dw.sdk.analytics.ReYunTracker;
import com.dw.sdk.analytics.UmengTracker;
import com.dw.sdk.http.api.SdkRequests;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.model.init.InitParams;
import com.dw.sdk.msdk.model.init.SDKDataConfig;
import com.dw.sdk.msdk.model.login.LoginDataConfig;
import com.dw.sdk.msdk.utils.ConfigUtil;
import com.dw.sdk.msdk.utils.LogUtil;
import com.dw.sdk.msdk.utils.ZipString;
import com.dw.sdk.msdk.utils.app.LocalIdStore;

import java.util.Properties;

public class InitManager {
	private GetGameConfig gameConfig = null;
	public static boolean enabled = true;
	public static byte[] lock = new byte[0];
	private static InitManager instance;

	/**
	 * Double-checked locking on the static lock creates one shared instance on the first call.
	 */
	public static InitManager getInstance()
	{
		if (null == instance)
		{
			synchronized (lock)
			{
				if (null == instance)
					instance = new InitManager();
			}
		}
		return instance;
	}

	private SdkRequests httpClient;

	public InitManager() {
	}

	public void init(Context mContext, String appkey , YQResultListener initCallback) {

		//登录token销毁
		LoginDataConfig.setLoginToken(mContext,"");
		
		// Each init call makes a new client, replacing the one that requestConfig and its retries
		// use.
		httpClient = new SdkRequests(mContext);
        if (appkey == null || appkey.isEmpty())
        {
            Toast.makeText(mContext, "appkey为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Only a non-empty key reaches this point; an empty key shows a toast and returns without
        // ever calling the listener. The key is stored in the form ZipString.json2ZipString
        // produces.
        SDKDataConfig.putAppKey(mContext,ZipString.json2ZipString(appkey));
        httpClient.initSdk(new ConfigRequestCallback(this, mContext, initCallback));
	}

	public GetGameConfig initGameConfig(Context context,YQResultListener initCallback){
		String deviceMac = SDKDataConfig.getDeviceMac(context);
        String deviceIMEI = SDKDataConfig.getDeviceIMEI(context);
		
        // Each id comes from LocalIdStore only when none is stored yet, so existing values survive
        // repeated calls.
        if(TextUtils.isEmpty(deviceMac))
        {
        	SDKDataConfig.putDeviceMac(context, new LocalIdStore(context).getMac());
        }
        if(TextUtils.isEmpty(deviceIMEI))
        {
        	SDKDataConfig.putDeviceIMEI(context, new LocalIdStore(context).getImei());
        }
        LogUtil.noDebug("mac="+SDKDataConfig.getDeviceMac(context)+", imei="+SDKDataConfig.getDeviceIMEI(context));
				
		// GetGameConfig reads and saves the XML values inside its constructor, before loadGameInfo
		// checks the properties file.
		gameConfig = new GetGameConfig(context,initCallback);
		loadGameInfo(context);		
		return gameConfig;
	}
	
	public InitParams loadInitParams(Context mContext, InitParams initInfo,String appkey){
		// Whatever initInfo was passed in is replaced by what inflactBean builds from the
		// YQmulti_info properties.
		initInfo = InitParams.inflactBean(mContext, ConfigUtil.readProperties(mContext, "YQmulti_info"));
		if (initInfo == null)
        {
            initInfo = new InitParams ();
            initInfo.setUsesdk (100);
        }

        // usesdk 100, which is also the default when nothing loads, fills in the appkey and the
        // stored appid and sets splash and platform exit to 1.
        if (initInfo.getUsesdk () == 100)
        {
            initInfo.setAppkey (appkey);
            initInfo.setAppid( SDKDataConfig.getAppID(mContext));
            initInfo.setIsSplashShow(1);
            initInfo.setUsePlatformExit(1);
        }

        if (initInfo.getDebug () == 1)
        {
            LogUtil.isShowLog = true;
            // UM and Reyun debug are enabled only when debug is 1 and their own flag is 0.
            if (initInfo.getUMDebug () == 0)
            {
                UmengTracker.getInstance (). enableDebug ();
            }
            if (initInfo.getReyunDebug () == 0)
            {
                ReYunTracker.getInstance (). enableDebug ();
            }                    
        }
        else 
        {
        	LogUtil.isShowLog = false;
        }
        
		return initInfo;
	}
	
	
	private String sdkVersion;
	public static String debugMode;
	
	 public void loadGameInfo(Context context)
	    {
	        Properties props = ConfigUtil.readProperties(context, "TordeNo_info");
	        if (null != props)
	        {
	        	// Missing keys fall back to "1" for sdkverion and "0" for debug. A file without
	        	// sdkverion therefore always triggers the version toast, since "1" differs from
	        	// "2.1.2".
	        	sdkVersion = props.getProperty("sdkverion") == null ? "1" : props.getProperty("sdkverion");
	        	debugMode = props.getProperty("debug") == null ? "0" : props.getProperty("debug");
	            if (sdkVersion != null
	                    && !"2.1.2".equals(sdkVersion))
	            {
	                Toast.makeText(context, "sdkverion不正确，请检查YQmulti_info文件", Toast.LENGTH_LONG).show();
	            }
	        } else {
	        	  Toast.makeText(context, "assets缺少acme_info文件", Toast.LENGTH_LONG).show();
	        }
	        
	    }
	/**
	 * Shared by every RetryRequestCallback and not reset by any code here, so the retry budget
	 * covers all reports made by this instance.
	 */
	int retryCount = 1;
	final void requestConfig() {
        httpClient.reportDeviceInfo(new RetryRequestCallback(this));
    }
	
	
	
}

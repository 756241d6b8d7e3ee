/*
 * Process-wide singleton subclass of BaseTordeNoApi whose getPlatform supplies a GameSDK, which
 * the base class uses when the cdata setting is not "1".
 */
package com.dw.sdk.msdk;

import android.content.Context;

import com.dw.sdk.msdk.api.BaseTordeNoApi;
import com.dw.sdk.msdk.api.Platform;
import com.dw.sdk.msdk.api.TordeNoSDKInterface;
import com.dw.sdk.msdk.api.callback.YQResultListener;
import com.dw.sdk.msdk.api.gamesdk.GameSDK;
import com.dw.sdk.msdk.model.init.InitParams;

public class TordeNoSDK extends BaseTordeNoApi {
    public static TordeNoSDK instance = null;
    public static byte[] lock = new byte[0];
    /**
     * Guards platform replacement in getPlatform; it is separate from lock, which guards instance
     * creation.
     */
    protected static byte[] platformLock = new byte[0];
    private Platform platform;

    private TordeNoSDK() {
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance is built, and the
     * inner test stops two racing threads from each creating one.
     */
    public static TordeNoSDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TordeNoSDK();
                }
            }
        }

        return instance;
    }


    @Override
    public TordeNoSDKInterface getPlatform(Context context, InitParams params, YQResultListener listener) {
        // Every call builds a new GameSDK and replaces the stored platform under platformLock, so the
        // last call wins.
        synchronized (platformLock) {
            platform = new GameSDK(context, params, listener);
        }
        return platform;
    }
}

/*
 * Application subclass that starts the vivo union SDK right after the parent application's
 * onCreate, passing a fixed app id with the debug flag off.
 */
package com.peldevik.ltby.vivo;

import android.content.Context;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yunva.im.sdk.lib.YvImSdkApplication;

public class GameApplication extends YvImSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}

// Stand-in for the voice chat SDK's Application base class, which is not here: a plain Application.
package com.yunva.im.sdk.lib;

import android.app.Application;

public class YvImSdkApplication extends Application {
}

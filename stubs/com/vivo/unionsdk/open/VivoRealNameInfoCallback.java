// Stand-in for the vivo game SDK's VivoRealNameInfoCallback, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean ageRange, int infoType);
    void onGetRealNameInfoFailed();
}

// Stand-in for the vivo game SDK's VivoExitCallback, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();
    void onExitConfirm();
}

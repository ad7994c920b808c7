// Stand-in for the vivo game SDK's VivoPayCallback, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}

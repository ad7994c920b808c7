// Stand-in for the vivo game SDK's VivoAccountCallback, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);
    void onVivoAccountLoginCancel();
    void onVivoAccountLogout(int responseCode);
}

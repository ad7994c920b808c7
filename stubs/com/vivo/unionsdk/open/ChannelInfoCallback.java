// Stand-in for the vivo game SDK's ChannelInfoCallback, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channel);
}

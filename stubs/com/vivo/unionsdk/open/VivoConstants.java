// Stand-in for the vivo game SDK's VivoConstants, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType {
        FORUM
    }
}

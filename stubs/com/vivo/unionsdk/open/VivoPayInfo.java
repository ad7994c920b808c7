// Stand-in for the vivo game SDK's VivoPayInfo, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

/**
 * Holds the order fields payments read; build returns the builder's one instance, so later setter
 * calls still change it.
 */
public class VivoPayInfo {
    String productName, productDesc, orderAmount, roleId, roleName, appId, cpOrderNo, vivoSignature,
            extUid, extInfo, notifyUrl;

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setProductName(String value) { info.productName = value; return this; }
        public Builder setProductDesc(String value) { info.productDesc = value; return this; }
        public Builder setOrderAmount(String value) { info.orderAmount = value; return this; }
        public Builder setRoleId(String value) { info.roleId = value; return this; }
        public Builder setRoleName(String value) { info.roleName = value; return this; }
        public Builder setAppId(String value) { info.appId = value; return this; }
        public Builder setCpOrderNo(String value) { info.cpOrderNo = value; return this; }
        public Builder setVivoSignature(String value) { info.vivoSignature = value; return this; }
        public Builder setExtUid(String value) { info.extUid = value; return this; }
        public Builder setExtInfo(String value) { info.extInfo = value; return this; }
        public Builder setNotifyUrl(String value) { info.notifyUrl = value; return this; }

        public VivoPayInfo build() {
            return info;
        }
    }
}

/*
 * Names JSON keys for vivo role and pay data, plus a fixed app id and an empty-string constant.
 */
package com.peldevik.ltby.vivo.util;

/**
 * vivo SDK常量
 *
 */
public class Constant {
    public static final String ROLE_ID = "roleId";
    public static final String ROLE_NAME = "roleName";
    public static final String LEVEL = "level";
    public static final String VIP = "vip";
    public static final String PARTY = "party";
    public static final String SERVER_NAME = "serverName";
    public static final String ORDER_NUMBER = "orderNumber";
    /**
     * CP_ORDER_NUMBER maps to "transNo", the key createPayInfo reads for setCpOrderNo, while
     * ORDER_NUMBER matches the key getOrderJsonInfo writes for that same CP order number in pay
     * results.
     */
    public static final String CP_ORDER_NUMBER = "transNo";
    public static final String SDK_USERID = "openId";
    /**
     * The "productPrice" value is passed to setOrderAmount as a string.
     */
    public static final String ORDER_AMOUNT = "productPrice";
    public static final String PRODUCT_NAME = "productName";
    public static final String PRODUCT_DESC = "productDes";
    public static final String EXT_INFO = "extInfo";
    public static final String NOTIFY_URL = "notifyUrl";
    public static final String CP_SIGNATURE = "vivoSignature";

    public static final String APP_ID_PARAM = "appId";
    public static final String CP_ID_PARAM = "cpId";
    public static final String EXPIRETIME = "expireTime";
    public static final String BALANCE = "blance";
    public static final String VERSION = "version";

    public static final String APP_ID = "YOUR_VIVO_APP_ID";
    public static final String EMPTY = "";
}

package com.peldevik.ltby.vivo.util;

import android.util.Log;

import com.vivo.unionsdk.open.VivoPayInfo;

import org.json.JSONObject;

public class VivoUtils {
    /**
     * Only null and "" count as empty. A whitespace-only string is not empty.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    public static VivoPayInfo.Builder createPayInfo(String jsonData) {
        VivoPayInfo.Builder mVivoPayInfo = null;
        try {
            JSONObject jObject = new JSONObject(jsonData);
            mVivoPayInfo = new VivoPayInfo.Builder();
            // All eleven keys are read as strings, so productPrice reaches setOrderAmount as text.
            // "transNo" fills the CP order number.
            mVivoPayInfo
                    .setProductName(jObject.getString("productName"))
                    .setProductDesc(jObject.getString("productDes"))
                    .setOrderAmount(jObject.getString("productPrice"))
                    .setRoleId(jObject.getString("roleId"))
                    .setRoleName(jObject.getString("roleName"))
                    .setAppId(jObject.getString("appId"))
                    .setCpOrderNo(jObject.getString("transNo"))
                    .setVivoSignature(jObject.getString("vivoSignature"))
                    .setExtUid(jObject.getString("openId"))
                    .setExtInfo(jObject.getString("extInfo"))
                    .setNotifyUrl(jObject.getString("notifyUrl"));
            Log.w("Android", "---------------" + mVivoPayInfo);
            return mVivoPayInfo;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("Android", "---------------111111111111111111");
            mVivoPayInfo = null;
        }

        // Reached only after an exception, so this always returns null.
        Log.w("Android", "---------------222222222222222222222");
        return mVivoPayInfo;
    }
}

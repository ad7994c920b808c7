/*
 * Helpers for the activity's payment calls: createPayInfo turns a JSON order string into a
 * VivoPayInfo builder, and isEmptyString is the null-or-empty test payNow applies to payType.
 */
package com.peldevik.ltby.vivo.util;

import android.util.Log;

import com.vivo.unionsdk.open.VivoPayInfo;

import org.json.JSONObject;

public class VivoUtils {
    /**
     * Whitespace counts as non-empty, so " " returns false.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * All eleven keys are required. getString throws on a missing one, the catch sets the builder
     * to null, and callers must check for null before calling build().
     */
    public static VivoPayInfo.Builder createPayInfo(String jsonData) {
        VivoPayInfo.Builder mVivoPayBuild = null;
        try {
            JSONObject jObject = new JSONObject(jsonData);
            mVivoPayBuild = new VivoPayInfo.Builder();
            mVivoPayBuild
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
            Log.w("Android", "---------------" + mVivoPayBuild);
            return mVivoPayBuild;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("Android", "---------------111111111111111111");
            mVivoPayBuild = null;
        }

        // Reached only after an exception, so this path always returns null.
        Log.w("Android", "---------------222222222222222222222");
        return mVivoPayBuild;
    }
}

// Stand-in for the vivo game SDK (sign-in, real-name check, billing, game centre), which is not here.
// Its screens are plain dialogs, vivo's servers are not reached, and it pays nothing: every payment
// ends unpaid. It logs what it is given under the tag "VivoUnionSDK".
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

/**
 * The signed-in name sits in a static field read by login, the real-name check and the Log out
 * button, which clears it. Login answers through the callback stored by registerAccountCallback,
 * so that call must come first; other calls answer the callback passed in.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    /** Result code of a payment that was not paid. */
    private static final int NOT_PAID = -1;

    private static VivoAccountCallback accountCallback;
    private static String account;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final EditText name = new EditText(activity);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("vivo login")
                .setView(name)
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        account = name.getText().toString();
                        // A name-based UUID of the typed name serves as open id, so one name keeps
                        // one id, while the token is new on each login.
                        String openId = UUID.nameUUIDFromBytes(account.getBytes()).toString();
                        accountCallback.onVivoAccountLogin(account, openId, UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        accountCallback.onVivoAccountLoginCancel();
                    }
                });
        if (account != null) {
            dialog.setNeutralButton("Log out", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    account = null;
                    accountCallback.onVivoAccountLogout(0);
                }
            });
        }
        dialog.show();
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo roleId=" + roleInfo.roleId + " roleName=" + roleInfo.roleName
                + " roleLevel=" + roleInfo.roleLevel + " serverId=" + roleInfo.serverId
                + " serverName=" + roleInfo.serverName);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (account == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            // Every account of the stand-in counts as verified and adult.
            callback.onGetRealNameInfoSucc(true, 1);
        }
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "payV2 " + describe(payInfo));
        answerUnpaid(payInfo, callback);
    }

    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        Log.i(TAG, "payNowV2 " + describe(payInfo) + " payType=" + payType);
        answerUnpaid(payInfo, callback);
    }

    private static String describe(VivoPayInfo payInfo) {
        return "cpOrderNo=" + payInfo.cpOrderNo + " orderAmount=" + payInfo.orderAmount
                + " productName=" + payInfo.productName;
    }

    private static void answerUnpaid(VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(NOT_PAID, new OrderResultInfo(payInfo.cpOrderNo, payInfo.orderAmount, "unpaid"));
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        // The channel the package was built with; here the system property vivo.channel.
        callback.onReadResult(System.getProperty("vivo.channel"));
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        Log.i(TAG, "jumpTo " + type);
    }
}

/*
 * Robolectric tests of MainActivity: each test builds a fresh activity, calls its public methods
 * as Unity would, answers the stub SDK's dialogs through tap, and then checks the lines logged
 * under the tags "VivoUnionSDK", "Unity" and "Android". The stubs log every SDK call and every
 * UnitySendMessage, so the assertions check the order and text of those log lines. Index 0 of the
 * VivoUnionSDK tag is the initSdk line made at start-up, as the first test checks, which is why
 * later tests look at index 1 and up.
 */
package com.peldevik.ltby.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The pay keys without braces, so a test can wrap them, add payType or rename one key; transNo
     * T1 and productPrice 600 are what come back in UNPAID.
     */
    private static final String PAY_KEYS = "\"productName\":\"Gems\",\"productDes\":\"60 gems\",\"productPrice\":\"600\","
            + "\"roleId\":\"r1\",\"roleName\":\"Ann\",\"appId\":\"a1\",\"transNo\":\"T1\",\"vivoSignature\":\"s\","
            + "\"openId\":\"o1\",\"extInfo\":\"e\",\"notifyUrl\":\"http://localhost/notify\"";
    /**
     * What Unity gets for any complete order: code -1 is the stub's NOT_PAID, orderNumber T1 is
     * the transNo sent, price 600 is productPrice, and the stub's status is always unpaid.
     */
    private static final String UNPAID = "YxmeSDK.OnPaySucResult: "
            + "{\"code\":-1,\"orderNumber\":\"T1\",\"price\":\"600\",\"orderStatus\":\"unpaid\"}";

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so what MainActivity does
        // at start has run before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Messages logged under one tag, in order; Robolectric resets ShadowLog between tests, and the
     * exact counts below rely on that.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Null when nothing was sent to Unity, which the pay test uses to show that no answer went
     * out.
     */
    private static String lastUnityMessage() {
        List<String> messages = logs("Unity");
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * An alert dialog delivers a button click through a Handler on the main looper, so idling the
     * looper is what runs the stub's listener and whatever MainActivity does in its callback.
     */
    private static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(String name) {
        activity.login();
        // The stub's login dialog has the EditText as its only view; its text becomes the account
        // name.
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        field.setText(name);
        tap(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void sdkIsSetUpWhenTheProcessStarts() {
        // Exactly one line, made before the test calls anything, with the built-in app id and
        // debug off.
        assertEquals(List.of("initSdk appId=YOUR_VIVO_APP_ID debug=false"), logs("VivoUnionSDK"));
    }

    @Test
    public void initSDKTakesUnitysValuesAndInitsNothingWithoutIsDebug() {
        // With isDebug the SDK is set up again with Unity's appid and flag; the second call lacks
        // isDebug and must log nothing, so the list stays at two.
        activity.initSDK("{\"appid\":\"123\",\"isDebug\":true}");
        activity.initSDK("{\"appid\":\"456\"}");
        assertEquals(List.of("initSdk appId=YOUR_VIVO_APP_ID debug=false", "initSdk appId=123 debug=true"),
                logs("VivoUnionSDK"));
    }

    @Test
    public void loginReportsThroughTheCallbackRegisteredAtStartAndCancelToo() {
        logIn("alice");
        // Same derivation as the stub's: the open id is the name-based UUID of "alice", so it is
        // known in advance.
        String openId = UUID.nameUUIDFromBytes("alice".getBytes()).toString();
        assertTrue(lastUnityMessage().startsWith("YxmeSDK.OnVerifySucResult: " + openId + ",alice,"));
        // The token is the last comma-separated field; it is a random UUID, which has hyphens but
        // no commas.
        String authToken = lastUnityMessage().substring(lastUnityMessage().lastIndexOf(',') + 1);
        // The token must reach Unity but never the Android log.
        assertFalse(logs("Android").toString().contains(authToken));

        // The dialog now also offers Log out, but the negative button still cancels, and the
        // cancel is reported as OnSDKLogResult.
        activity.login();
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(lastUnityMessage().startsWith("YxmeSDK.OnSDKLogResult: "));
    }

    @Test
    public void realNameCheckFollowsTheAccountAndLogout() {
        logIn("bob");
        activity.isRealNameAuth();
        // The stub answers true and 1 for every logged-in account.
        assertEquals("YxmeSDK.OnRealNameSuc: true,1", lastUnityMessage());

        // With bob logged in, the stub adds the neutral Log out button; tapping it clears the
        // stub's account and reports code 0.
        activity.login();
        tap(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(lastUnityMessage().startsWith("YxmeSDK.OnSDKLogResult: 0,"));
        // With no account, the stub answers failure.
        activity.isRealNameAuth();
        assertTrue(lastUnityMessage().startsWith("YxmeSDK.OnRealNameFailure: "));
    }

    @Test
    public void exitFinishesTheActivityOnlyOnConfirm() {
        activity.exit();
        // Cancel answers Unity but leaves the activity running.
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(lastUnityMessage().startsWith("YxmeSDK.OnSDKLogResult: "));
        assertFalse(activity.isFinishing());

        activity.exit();
        // Confirm answers OnExitResult and finishes the activity.
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(lastUnityMessage().startsWith("YxmeSDK.OnExitResult: "));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitUserExtraDataReportsTheRoleOnlyWithAllFiveKeys() {
        String role = "\"roleName\":\"Ann\",\"roleLevel\":\"7\",\"serverId\":\"s1\",\"serverName\":\"East\"}";
        // roleId is not one of the five keys the method takes, so nothing beyond the start-up line
        // is logged; roleID is one, and the second call gives the report at index 1.
        activity.submitUserExtraData("{\"roleId\":\"r1\"," + role);
        assertEquals(1, logs("VivoUnionSDK").size());
        activity.submitUserExtraData("{\"roleID\":\"r1\"," + role);
        assertEquals("reportRoleInfo roleId=r1 roleName=Ann roleLevel=7 serverId=s1 serverName=East",
                logs("VivoUnionSDK").get(1));
    }

    @Test
    public void payAnswersUnityWithTheOrderAndNotAtAllWithAKeyMissing() {
        // notifyUrl renamed to notify leaves one key missing, so no answer reaches Unity at all.
        activity.pay("{" + PAY_KEYS.replace("notifyUrl", "notify") + "}");
        assertEquals(null, lastUnityMessage());
        activity.pay("{" + PAY_KEYS + "}");
        assertEquals(UNPAID, lastUnityMessage());
    }

    @Test
    public void payNowHandsThePayTypeOnEmptyAsMinusOneAndDropsAMissingOne() {
        // payType "3" is passed as 3 and an empty one as -1; with none the SDK is not called, so
        // the tag holds initSdk plus two payNowV2 lines and Unity gets two answers.
        activity.payNow("{" + PAY_KEYS + ",\"payType\":\"3\"}");
        activity.payNow("{" + PAY_KEYS + ",\"payType\":\"\"}");
        activity.payNow("{" + PAY_KEYS + "}");
        List<String> sdk = logs("VivoUnionSDK");
        assertEquals(3, sdk.size());
        assertTrue(sdk.get(1).endsWith(" payType=3"));
        assertTrue(sdk.get(2).endsWith(" payType=-1"));
        assertEquals(List.of(UNPAID, UNPAID), logs("Unity"));
    }

    @Test
    public void channelInfoGoesToGameAppWithUnknownWhenUnset() {
        // The stub reads vivo.channel; clearing it again keeps it from leaking into other tests,
        // and with it unset the stub gives null, which comes out as unknown.
        System.setProperty("vivo.channel", "vivo_store");
        activity.getChannelInfo("");
        assertEquals("GameApp.OnExternCall: {\"channelInfo\":\"vivo_store\",\"funName\":\"GetChannelInfoResult\"}",
                lastUnityMessage());
        System.clearProperty("vivo.channel");
        activity.getChannelInfo("");
        assertEquals("GameApp.OnExternCall: {\"channelInfo\":\"unknown\",\"funName\":\"GetChannelInfoResult\"}",
                lastUnityMessage());
    }

    @Test
    public void jumpToForumOpensTheForum() {
        activity.jumpToForum("");
        // Index 1 because index 0 is the start-up initSdk line.
        assertEquals("jumpTo FORUM", logs("VivoUnionSDK").get(1));
    }

    @Test
    public void debugLinesShowOnlyWhileDebugIsOn() {
        // The first call logs the debug line and the one after setDebugState(false) does not, so
        // the line appears once.
        activity.isNewVivoPackage("");
        activity.setDebugState(false);
        activity.isNewVivoPackage("");
        assertEquals(1, Collections.frequency(logs("Android"), "..........new vivo package.........."));
    }
}

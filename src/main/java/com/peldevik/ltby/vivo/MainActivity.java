/*
 * Bridges a Unity game to the vivo union SDK. Public methods take JSON or plain strings from
 * Unity, post the matching SDK call to the UI thread, and SDK callbacks turn the results into
 * strings sent back to Unity objects. Login results flow through the account callback registered
 * in onCreate, so login() only starts the flow. pay and payNow build order data through
 * VivoUtils.createPayInfo and report results as JSON built by getOrderJsonInfo. Exceptions inside
 * these methods are caught and printed, so when parsing or an SDK call throws, Unity receives no
 * reply for that request.
 */
package com.peldevik.ltby.vivo;

import android.os.Bundle;
import android.util.Log;

import com.peldevik.ltby.vivo.util.VivoUtils;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.wenmaihudong.sdk.CmgePlug;

import org.json.JSONObject;

public class MainActivity extends CmgePlug {
	
	/**
	 * Method names invoked on the Unity object YxmeSDK through CallBackUnityInterface; the Unity
	 * scripts need methods with these exact names to receive them.
	 */
	public static final String CALLBACK_LOGINFAIL = "OnLoginInFailResult";
	public static final String CALLBACK_LOGINRESULT = "OnVerifySucResult";
	public static final String CALLBACK_PAYRESULT = "OnPaySucResult";
	public static final String CALLBACK_PAYREFAIL = "OnPayFailResult";
	public static final String CALLBACK_REALNAMESUC = "OnRealNameSuc";
	public static final String CALLBACK_REALNAMEFAIL = "OnRealNameFailure";
	public static final String YXCALLBACKMETHOD_EXIT = "OnExitResult";

	/**
	 * Starts true, so showLog output appears until setDebugState(false) is called; it does not
	 * affect the SDK's own debug flag, which initSDK reads from JSON.
	 */
	private boolean isDebug = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
   	
		// Registered on each activity creation so that login, cancel and logout results have a
		// listener; login() itself sends nothing back to Unity.
		registerAccount();
	}

	/**
	 * Expects JSON such as {"appid":"123","isDebug":false}; bad JSON or a missing key throws, is
	 * printed, and the SDK init is skipped. Unlike the other entry points, this one runs on the
	 * calling thread.
	 */
	public void initSDK(String jdata) {
		showLog("initSDK Begin");
		try{
			JSONObject jObject = new JSONObject(jdata);
			String appid = jObject.getString("appid");
			boolean debug = jObject.getBoolean("isDebug");
			VivoUnionSDK.initSdk(this, appid, debug);	
		}catch(Exception e){
			e.printStackTrace();
		}	
		
	}
	
	public void exit(){
		showLog("exit Begin");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				try {
					// The SDK shows the exit prompt; only a confirmed exit sends OnExitResult and
					// then finishes this activity, while cancelling sends a log message and keeps
					// the activity running.
					VivoUnionSDK.exit(MainActivity.this, new VivoExitCallback() {
						@Override
						public void onExitCancel() {
							//用户取消退出

							CallBackUnityInterface("OnSDKLogResult", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
						}						
						@Override
						public void onExitConfirm() {
							//用户点击确认退出							
							CallBackUnityInterface(YXCALLBACKMETHOD_EXIT, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
							
							finish();
						}
					});
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});	 	
		
	}
	
	public void registerAccount(){
		showLog("registerAccount Begin");		

		try {
			VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
				@Override
				public void onVivoAccountLogin(String userName,String openId,String authToken) {
					// The order differs from the callback's parameters: openId "o1", userName "u",
					// authToken "t" becomes "o1,u,t", so the receiver reads openId first.
					String jloginInfo = String.format("%s,%s,%s", openId,userName,authToken);
					showLog("onVivoAccountLogin begin=="+openId+","+userName);	

					CallBackUnityInterface(CALLBACK_LOGINRESULT, jloginInfo);
				}
				
				@Override
				public void onVivoAccountLoginCancel() {
					//用户取消登录
					//回调上层

					CallBackUnityInterface("OnSDKLogResult", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				}
				
				@Override
				public void onVivoAccountLogout(int responseCode) {
					//注销账号回调
					CallBackUnityInterface("OnSDKLogResult", responseCode+",\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
					
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only opens the SDK login; the outcome arrives through the account callback registered in
	 * onCreate.
	 */
	public void login(){
		showLog("login Begin");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				try {
					VivoUnionSDK.login(MainActivity.this);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}	
		});
	}
	
	public void submitUserExtraData(final String jsonData){
		showLog("submitUserExtraData Begin");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				try {					
					// Expects the keys roleID (capital ID), roleName, roleLevel, serverId and
					// serverName. getString also accepts numbers, so roleLevel 12 becomes "12".
					// Any missing key throws, and no role info is reported.
					JSONObject data = new JSONObject(jsonData);
					String roleId = data.getString("roleID");
					String roleName = data.getString("roleName");
					String roleLevel = data.getString("roleLevel");
					String serverId = data.getString("serverId");
					String serverName = data.getString("serverName");
					VivoRoleInfo roleInfo = new VivoRoleInfo(roleId,roleName,roleLevel,serverId,serverName);
					VivoUnionSDK.reportRoleInfo(roleInfo);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public void isRealNameAuth(){
		showLog("getRealName Begin");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					VivoUnionSDK.getRealNameInfo(MainActivity.this, new VivoRealNameInfoCallback() {

						@Override
						public void onGetRealNameInfoSucc(boolean ageRange, int infoType) {
							// For example, ageRange true and infoType 1 give "true,1".
							String realName = String.format("%s,%s", String.valueOf(ageRange), String.valueOf(infoType));
							CallBackUnityInterface(CALLBACK_REALNAMESUC, realName);
						}

						@Override
						public void onGetRealNameInfoFailed() {
							CallBackUnityInterface(CALLBACK_REALNAMEFAIL, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
						}
					});
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void pay(final String jsonData){

		showLog("pay Begin");		
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				try {
					// If createPayInfo returns null, build() throws here and the catch below
					// prints it, so no pay result reaches Unity; payNow checks for null instead.
					final VivoPayInfo mVivoPayInfo = VivoUtils.createPayInfo(jsonData).build();
					showLog("-------mVivoPayInfo-------"+mVivoPayInfo);
					VivoUnionSDK.payV2(MainActivity.this, mVivoPayInfo, new VivoPayCallback(){
						@Override
						public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {

							try {
								JSONObject jObject = getOrderJsonInfo(resultCode, orderResultInfo);
								// A null from getOrderJsonInfo (no order info, or a put that
								// threw) is replaced by a code 65335 object so Unity still gets a
								// message. Every result code, success or not, goes to
								// OnPaySucResult, so Unity must read the code field.
								if(jObject==null){
									jObject = new JSONObject();
									jObject.put("code", 65335);
									jObject.put("desc", "orderResultInfo is nil");
								}
								CallBackUnityInterface(CALLBACK_PAYRESULT, jObject.toString());
							} catch (Exception e) {
								e.printStackTrace();
							}	
						}
					});
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});	
	}

	public void payNow(final String jsonData){
		showLog("payNow Begin");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					VivoPayInfo.Builder mVivoPayBuild = VivoUtils.createPayInfo(jsonData);
					// createPayInfo returns null when the JSON is invalid or any required key is
					// missing, so stop before building.
					if(mVivoPayBuild==null){
						showLog("pay param is error");
						return;
					}
					VivoPayInfo mVivoPayInfo = mVivoPayBuild.build();

					//payType选择下单方式，为空时传-1
					JSONObject jObject = new JSONObject(jsonData);

					// The payType key must be present, because getString throws on a missing key
					// and aborts the payment. An empty string keeps -1, while "2" becomes 2.
					int payType = -1;
					if(!VivoUtils.isEmptyString(jObject.getString("payType"))){
						payType = jObject.getInt("payType");
					}

					VivoUnionSDK.payNowV2(MainActivity.this, mVivoPayInfo, new VivoPayCallback() {
						@Override
						public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
							try
							{
								JSONObject jObject = getOrderJsonInfo(resultCode, orderResultInfo);
								if(jObject==null){
									jObject = new JSONObject();
									jObject.put("code", 65335);
									jObject.put("desc", "orderResultInfo is nil");
								}
								CallBackUnityInterface(CALLBACK_PAYRESULT, jObject.toString());
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					},payType);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public void getChannelInfo(String param){
		showLog("getChannelInfo begin");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
						@Override
						public void onReadResult(String channel) {
							try
							{
								// A null or empty channel is reported as "unknown"; JSONObject.put
								// with a null value would drop the key.
								if(channel==null||channel.equals("")){
									channel="unknown";
								}
								// Unlike the other results, this one goes to GameApp.OnExternCall,
								// and funName tells the script which result it carries.
								JSONObject result = new JSONObject();
								result.put("channelInfo", channel);
								result.put("funName", "GetChannelInfoResult");
								// 调用Unity3D函数，向脚本发送消息
								UnityPlayer.UnitySendMessage("GameApp", "OnExternCall", result.toString());
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public void jumpToForum(String param){
		showLog("jumpToForum begin");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try
				{
					VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}


	/*
	* param1:支付消息回调，包含支付状态码
	* param2:支付信息回调实体类
	* */
	private JSONObject getOrderJsonInfo(int resultCode,OrderResultInfo orderResultInfo) {
		// Returns null for missing order info or when a put throws; both pay callers turn null
		// into a fallback object.
		if(orderResultInfo==null)return null;

		try {
			JSONObject jObject = new JSONObject();
			jObject.put("code", resultCode);
			// The game's own order number, sent under "transNo" in the pay JSON, comes back here
			// under "orderNumber"; "transNo" in this reply holds the SDK's getTransNo value.
			jObject.put("orderNumber", orderResultInfo.getCpOrderNumber());
			jObject.put("transNo", orderResultInfo.getTransNo());
			jObject.put("price", orderResultInfo.getProductPrice());
			jObject.put("orderStatus", orderResultInfo.getOrderStatus());
			jObject.put("cpAgreementNo",orderResultInfo.getCpAgreementNo());
			jObject.put("agreementNo",orderResultInfo.getAgreementNo());
			return jObject;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only writes a debug log line.
	 */
	public void isNewVivoPackage(String returnStr){
		showLog("..........new vivo package..........");
	}
	
	private void CallBackUnityInterface(String funcName, String param){

		try {
			// Sends to the Unity GameObject named YxmeSDK; UnitySendMessage carries a single
			// string, hence the comma-joined and JSON payloads.
			UnityPlayer.UnitySendMessage("YxmeSDK", funcName, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
   	
	}

	public void setDebugState(boolean isOpen){
		isDebug = isOpen;
	}

	/**
	 * Logs at info level under the tag Android only while isDebug is true.
	 */
	private void showLog(String log){
		if(isDebug){
			Log.i("Android", log);
		}	
	}
	
}

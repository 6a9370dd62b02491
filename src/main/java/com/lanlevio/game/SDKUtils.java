/*
 * Connects the platform's YZXSDK layer to the Efun SDK through one lazily created shared instance.
 * init() starts Efun and registers an activity proxy that forwards lifecycle events to Efun.
 * login() runs Efun login, a channel user-info lookup and the platform login result, in that
 * order. pay() gets a platform order first and starts the Efun payment only after that. submit()
 * forwards each event to the platform and, for some event types, also to Efun tracking, role and
 * floating-button calls.
 */
package com.lanlevio.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.constant.EfunPayType;
import com.efun.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.efun.sdk.entrance.entity.EfunLoginAuthEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunRoleEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.efun.service.callback.OnLoginCallback;
import com.efun.service.login.entity.LoginResultEntity;
import com.lanlevio.platfrom.core.ActivityProxyImlp;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.verify.NTToken;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SDKUtils implements YZXSDKInitCallback {

	public static SDKUtils instance;

	/**
	 * The outer null test skips the lock once the instance exists. The second test, inside the
	 * lock, stops two racing threads from each creating an instance.
	 */
	public static SDKUtils getInstance() {
		if (instance == null) {
			synchronized (SDKUtils.class) {
				if (instance == null) {
					instance = new SDKUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * The activity is read from YZXSDK at each call and not cached, so Efun always gets whichever
	 * activity the platform holds at that moment.
	 */
	public Activity getActivity() {
		return YZXSDK.getInstance().getActivity();
	}
	/**
	 * 初始化
	 */
	public void init() {
		EfunSDK.getInstance().initial(getActivity());
		// Registers this object so the platform calls initSuc() when its own initialisation
		// completes.
		YZXSDK.setinitCallback(this);
		// onStart and onActivityResult call the proxy's super method before forwarding to Efun.
		// The other lifecycle overrides forward straight to Efun.
		YZXSDK.getInstance().registerActivity(new ActivityProxyImlp() {

			@Override
			public void onCreate() {
				super.onCreate();
			}

			@Override
			public void onStart() {

				super.onStart();
				EfunSDK.getInstance().onStart(SDKUtils.this.getActivity());
			}

			@Override
			public void onRestart() {
				EfunSDK.getInstance().onRestart(SDKUtils.this.getActivity());
			}

			@Override
			public void onResume() {
				// Resume reaches Efun only while the platform reports a logged-in user.
				if (YZXSDK.getInstance().isLogin()) {
				    EfunSDK.getInstance().onResume(SDKUtils.this.getActivity());
				}
			}

			@Override
			public void onPause() {
				EfunSDK.getInstance().onPause(SDKUtils.this.getActivity());
			}

			@Override
			public void onStop() {
				EfunSDK.getInstance().onStop(SDKUtils.this.getActivity());
			}

			@Override
			public void onDestroy() {
				EfunSDK.getInstance().onDestroy(SDKUtils.this.getActivity());
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				EfunSDK.getInstance().onActivityResult(SDKUtils.this.getActivity(), requestCode, resultCode, data);
			}

		});
	}

	/**
	 * 登录
	 */
	public void login() {
		// Efun authenticates the player first. Its session token is then exchanged through the
		// platform for channel user data, which is passed back to Efun and used to build the
		// platform login result.
		EfunLoginEntity loginEntity = new EfunLoginEntity(new OnLoginCallback() {
			@Override
			public void onSuccess(LoginResultEntity result) {

				Map<String, Object> params = new HashMap<>();
				params.put("sessionToken", result.getSessionToken());
				YZXSDK.getInstance().getChannelUserInfo(params, new JsonCallback<AuModul>() {
					@Override
					public void onSuccess(AuModul modul) {
						try {
							// The nested data string is URL-decoded and then parsed from JSON into
							// UserInfoBean. A failure in either step, or a missing data object,
							// goes to the catch below.
							String strUserInfo = URLDecoder.decode(modul.getData().getData());
							UserInfoBean userInfoBean = GsonUtil.GsonToBean(strUserInfo, UserInfoBean.class);

							// Numeric fields such as user ID, timestamp and expiry become text by
							// concatenating them with an empty string.
							EfunLoginAuthEntity authEntity = new EfunLoginAuthEntity(
									userInfoBean.getData().getUserId() + "",
									userInfoBean.getData().getTimestamp() + "",
									userInfoBean.getData().getExpired() + "", userInfoBean.getData().getSign(),
									userInfoBean.getData().getAccessToken(), userInfoBean.getData().getEvent());
							EfunSDK.getInstance().efunSecurityPassBackSDK(SDKUtils.this.getActivity(), authEntity);
							NTToken ntToken = new NTToken();
							// 注意，这里要把userId传到我们自己的平台。
							ntToken.setSdkUserID(userInfoBean.getData().getUserId() + "");
							// The user ID is the only field set on the token handed to the
							// platform.
							YZXSDK.getInstance().onLoginResult(ntToken);
						} catch (Exception e) {
							e.printStackTrace();
							// A decode, parse or pass-back failure reports code 5. The same code
							// is sent when the request fails or the player backs out of login.
							YZXSDK.getInstance().onResult(5);
						}

					}

					@Override
					public void onFailure(Exception e) {
						YZXSDK.getInstance().onResult(5);
					}
				});

			}

			@Override
			public void onBackPressed() {
				YZXSDK.getInstance().onResult(5);
			}
		});
		loginEntity.setAutoLogin(true);
		EfunSDK.getInstance().efunLogin(getActivity(), loginEntity);
	}

	/**
	 * 登出
	 */
	public void logout() {
		// Calls Efun in three steps: it tears down the platform view shown by efunShowPlatform,
		// logs out with an empty callback, then ends the role session. Nothing is reported to the
		// platform.
		EfunSDK.getInstance().efunDestoryPlatform(getActivity());
		EfunLogoutEntity logoutEntity = new EfunLogoutEntity(() -> {
		});
		EfunSDK.getInstance().efunLogout(getActivity(), logoutEntity);
		EfunSDK.getInstance().efunRoleLogout(getActivity());
	}

	/**
	 * 退出游戏
	 */
	public void exit() {

	}

	/**
	 * 支付
	 * 
	 * @param payParams
	 *            支付参数
	 */
	public void pay(YZXPayParams payParams) {
		// The Efun payment starts only inside the platform's order callback, after the order
		// exists.
		YZXSDK.getInstance().onPayOrder(payParams, new YZXPayOrderCallback() {
			@Override
			public void order(YZXPayParams params) {
				// The pay type is fixed to Google. Every field below is read from the outer
				// payParams, not from the params passed to order().
				EfunPayType payType = EfunPayType.PAY_GOOGLE;
				String userId = YZXSDK.getInstance().getNTToken().getSdkUserID();
				String serverId = payParams.getServerId();
				String roleId = payParams.getRoleId();
				String roleName = payParams.getRoleName();
				String roleLevel = payParams.getRoleLevel() + "";
				String orderId = payParams.onPayOrderID();
				String productName = payParams.getTradecode();
				String productDesc = "";
				// The price is divided by 100 before it is sent as text. The success callback
				// reports code 10 and the failure callback code 11.
				String price = (payParams.getPrice() / 100) + "";
				EfunPayEntity paymentEntity = new EfunPayEntity(payType, userId, serverId, roleId, roleName, roleLevel, orderId, productName, productDesc, price, new EfunPayCallBack() {
					@Override
					public void onPaySuccess(Bundle bundle) {
						YZXSDK.getInstance().onResult(10);
					}

					@Override
					public void onPayFailure(Bundle bundle) {
						YZXSDK.getInstance().onResult(11);
					}
				});
				EfunSDK.getInstance().efunPay(SDKUtils.this.getActivity(), paymentEntity);
			}
		});
	}

	/**
	 * 切換账号
	 */
	public void switchAccount() {
		// Switching account only logs out. No new login is started here.
		logout();
	}

	/**
	 * 上报额外数据
	 */
	public void submit(YZXAnalyticsParams params) {
		// Every event reaches the platform first. Types "2", "3", "4" and "6" then also call Efun,
		// and all other types stop here.
		YZXSDK.getInstance().submitInfo(params);
		//提交创建角色
		if ("2".equals(params.getType())) {
			Bundle bundle = new Bundle();
			EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("createdRole")
					.setUserId(YZXSDK.getInstance().getNTToken().getSdkUserID())
					.setRoleInfo(params.getRoleid(), params.getRolename(), params.getRolelevel())
					.setServerInfo(params.getServerid(), params.getServername())
					.setExtraData(bundle).build();
			EfunSDK.getInstance().efunTrackEvent(getActivity(), trackingEventEntity);// 创建角色后调用
		}
		// For type "3", the role is registered with Efun, a check runs for undelivered Google Play
		// orders, and the floating button is shown, in that order, all for the same server and
		// role.
		if (params.getType().equals("3")) {
			// 1.游戏加载完成或游戏登录成功时，调用角色登录接口（需外部调）
			EfunRoleEntity efunRoleEntity = new EfunRoleEntity(YZXSDK.getInstance().getNTToken().getSdkUserID(), params.getServerid(), params.getServername(), params.getRoleid(), params.getRolename(), params.getRolelevel());
			EfunSDK.getInstance().efunRoleLogin(getActivity(), efunRoleEntity);
			// 2.查询未发放的订单（在这里调用）
			EfunCheckPayOrdersEntity efunCheckPayOrdersEntity = new EfunCheckPayOrdersEntity(YZXSDK.getInstance().getNTToken().getSdkUserID(), params.getServerid(), params.getRoleid(), params.getRolename(), params.getRolelevel());
			EfunSDK.getInstance().checkGooglePayOrderPurchase(getActivity(), efunCheckPayOrdersEntity);
			// 3.显示平台浮标
			String serverId = params.getServerid();
			String roleId = params.getRoleid();
			String roleLevel = params.getRolelevel();
			String roleName = params.getRolename();
			String vipLevel = "0";// 玩家vip等级，默认为“0”
			EfunPlatformEntity platformEntity = new EfunPlatformEntity(YZXSDK.getInstance().getNTToken().getSdkUserID(), serverId, roleId, roleName, roleLevel, vipLevel);
			EfunSDK.getInstance().efunShowPlatform(getActivity(), platformEntity);//调用显示平台浮标
		}

		//提交升级
		if (params.getType().equals("4")) {
			// The same builder fields are used for the "upgradeRole" event here and the
			// "finishguide" event for type "6", each with an empty extra-data bundle.
			Bundle bundle = new Bundle();
			EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("upgradeRole")
					.setUserId(YZXSDK.getInstance().getNTToken().getSdkUserID())
					.setRoleInfo(params.getRoleid(), params.getRolename(), params.getRolelevel())
					.setServerInfo(params.getServerid(), params.getServername())
					.setExtraData(bundle).build();
			EfunSDK.getInstance().efunTrackEvent(getActivity(), trackingEventEntity);// 角色升级后调用
		}
		//过新手
		if (params.getType().equals("6")) {

			Bundle bundle = new Bundle();
			EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("finishguide")
					.setUserId(YZXSDK.getInstance().getNTToken().getSdkUserID())
					.setRoleInfo(params.getRoleid(), params.getRolename(), params.getRolelevel())
					.setServerInfo(params.getServerid(), params.getServername())
					.setExtraData(bundle).build();
			EfunSDK.getInstance().efunTrackEvent(getActivity(), trackingEventEntity);// 完成新手引导后调用
		}
	}

	/**
	 * Called through the callback registered in init(). It prints a marker line and reports code 1
	 * to the platform.
	 */
	@Override
	public void initSuc() {
		System.out.println("onResultonResultonResultonResultonResult");
		YZXSDK.getInstance().onResult(1);
	}
}

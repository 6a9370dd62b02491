/*
 * Adapts the platform's user plugin interface to the Efun channel by passing login, account
 * switch, logout, data submission and exit to the shared SDKUtils instance. Every other feature is
 * an empty no-op. showAccountCenter and isSupportMethod always return false.
 */
package com.lanlevio.game;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;
import com.lanlevio.platfrom.platform.YZXCustomAction;

public class ChannelGameUser implements YZXUserPlugin {

	/**
	 * Creating the plugin runs SDKUtils.init(), so the Efun SDK is started and the lifecycle proxy
	 * is registered as soon as this object exists.
	 */
	public ChannelGameUser() {
		SDKUtils.getInstance().init();
	}

	@Override
	public void login() {
		SDKUtils.getInstance().login();
	}

	@Override
	public void loginCustom(String customData) {

	}

	@Override
	public void switchLogin() {
		SDKUtils.getInstance().switchAccount();
	}

	@Override
	public void logout() {
		SDKUtils.getInstance().logout();
	}

	@Override
	public void submitExtraData(YZXAnalyticsParams params) {
		SDKUtils.getInstance().submit(params);
	}

	@Override
	public void changeLanguage(String language) {

	}

	@Override
	public void exit() {
		SDKUtils.getInstance().exit();
	}

	@Override
	public boolean showAccountCenter() {
		return false;
	}

	@Override
	public void queryAntiAddiction() {

	}

	@Override
	public void openFaq() {

	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// No method name is reported as supported, whatever is passed.
		return false;
	}

	@Override
	public void openWebView(String data) {

	}

	@Override
	public void sharePhoto(Bitmap bitmap) {

	}

	@Override
	public void shareLink(String shareLink) {

	}

	@Override
	public void shareVideo(Uri videoUri) {

	}

	@Override
	public void queryProducts() {

	}

	@Override
	public void postGiftCode(String code) {

	}

	@Override
	public void openCustom(String name, YZXCustomAction action) {

	}

	@Override
	public void openFacebookHome() {

	}

	@Override
	public void realNameRegister() {

	}
}

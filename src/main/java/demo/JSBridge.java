/*
 * Static bridge between the LayaAir JavaScript side and the Android activity. Calls from JS are
 * posted to the main looper through m_Handler and forwarded to MainActivity or its splash dialog.
 * Results go back to JS through ExportJavaFunction.CallBackToJS tagged with a method name, and a
 * few fixed scripts run through ConchJNI.RunJS. The static fields hold state that other code sets:
 * mMainActivity must be assigned before any forwarding call, and the value getters return null or
 * 0 until their field is filled.
 */
package demo;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
	/**
	 * Bound to the main looper so every posted Runnable runs on the UI thread, whatever thread the
	 * JS call arrives on.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	public static MainActivity mMainActivity = null;
	public static int notchHeight = 0;
	public static String uuid = null;
	public static String gameId = null;
	public static String channelId = null;
	public static String paytype = null;

	public static void openFaceBook() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.openFaceBook();
			}
		});
	}

	/**
	 * 隐藏开屏动画
	 */
	public static void hideSplash() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// mSplashDialog is a static field of MainActivity and must exist when the Runnable
				// runs, not when hideSplash is called.
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	/**
	 * 设置进度条字体颜色
	 * @param color
	 */
	public static void setFontColor(final String color) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Color.parseColor throws IllegalArgumentException on a string it cannot
					// parse; that is printed and the font colour is left unchanged.
					MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 设置滚动提示语
	 * @param tips
	 */
	public static void setTips(final JSONArray tips) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try{
					// Copies the JSONArray into a String array; if getString throws JSONException
					// for any entry, setTips is skipped entirely.
					String [] strArray = new String[tips.length()];
					for(int i = 0; i < tips.length(); i++)
					{
					   strArray[i] = tips.getString(i);
					}
					MainActivity.mSplashDialog.setTips(strArray);
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void loading(final double percent) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// The cast truncates toward zero, so a percent of 42.9 is shown as 42.
				MainActivity.mSplashDialog.setPercent((int)percent);
			}
		});
	}

	/**
	 * 显示进度条文字
	 * @param show
	 */
	public static void showTextInfo(final boolean show) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.showTextInfo(show);
			}
		});
	}	
	
	public static void bgColor(String color) {

	}

	public static void getNotchHeight() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Sends whatever notchHeight was last set to, which is 0 if nothing assigned it.
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getNotchHeight",
						notchHeight);
			}
		});
	}

	public static void getUUID() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				ExportJavaFunction
						.CallBackToJS(JSBridge.class, "getUUID", uuid);
			}
		});
	}

	public static void getGameId() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getGameId",
						gameId);
			}
		});
	}

	public static void getChannelId() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getChannelId",
						channelId);
			}
		});
	}

	public static void login() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.login();
			}
		});
	}

	/**
	 * The parameter shadows the field, so JSBridge.paytype is qualified in order to send the
	 * static value rather than the argument.
	 */
	public static void getPayType(String paytype) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getPayType",
						JSBridge.paytype);
			}

		});

	}

	public static void loginResult(final String ret) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Delivered under the name "login", so JS receives it as the answer to its login
				// call.
				ExportJavaFunction.CallBackToJS(JSBridge.class, "login", ret);
			}
		});
	}

	public static void loginFail() {
		// Runs the script on the calling thread, without posting to m_Handler.
		ConchJNI.RunJS("ydwxJSBridge.loginFail();");
	}

	public static void logout() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.logout(null);
			}
		});
	}

	public static void onLogout() {
		// Also run directly on the calling thread through ConchJNI.
		ConchJNI.RunJS("ydwxJSBridge.reload();");
	}

	public static void exit() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.exit(null);
			}
		});
	}

	public static void appExit() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.appExit(null);
			}
		});
	}

	public static void onExit() {
		// Runs the conch exit script directly, without posting to the main thread.
		ConchJNI.RunJS("Laya.Browser.window.conch.exit();");
	}

	public static void getPayItems(final String jsonstring) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.getPayItems(jsonstring);
			}
		});
	}

	public static void payItemCallBack(final String info) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Delivered under "getPayItems", so JS receives it as the answer to its
				// getPayItems call.
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getPayItems",
						info);
			}
		});
	}

	public static void pay(final String payinfo) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.pay(payinfo);
			}
		});
	}

	public static void submitExtraData(final String data) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.submit(data);
			}
		});
	}

	public static void openFaq() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.openFaq();
			}
		});
	}

	public static void copyGUID() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.copyGUID();
			}
		});
	}

	public static void getPackageId() {
		// Read on the calling thread before posting, so only the CallBackToJS step runs on the
		// main thread.
		final String packageId = mMainActivity.getPackageId();
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getPackageId",
						packageId);
			}
		});
	}

}

/*
 * Hosts the LayaAir game engine view and connects it to YZXGameSDK and EfunSDK. onCreate fills
 * JSBridge's static fields, shows the splash dialog and starts SDK initialization with this
 * activity as the callback. On the success code, onInitResult starts the engine if the network
 * check passes; otherwise a dialog sends the user to wireless settings, and onActivityResult
 * starts the engine on return. Login, pay, analytics and product-query requests arrive as JSON
 * strings and become SDK parameter objects, and results go back through JSBridge. Lifecycle
 * callbacks go to YZXGameSDK, and also to the engine plugin once isLoad is true.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.efun.googlepay.billing.Sku;
import com.efun.sdk.callback.EfunQuerySkuDetailsCallback;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.constant.EfunPayType;
import com.efun.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.utils.MD5;
import com.lanlevio.platfrom.utils.SDKTools;
import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import demo.utils.SDKInstallations;
import demo.utils.WxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements YZXInitCallback {

    /**
     * Token from the last successful login. It starts as a new NTToken, so pay and submit read its
     * openid even before onLoginResult with code 4 replaces it.
     */
    private NTToken ntToken;
    /**
     * Static so other classes can reach the splash that onCreate shows; nothing in this class
     * dismisses it.
     */
    public static SplashDialog mSplashDialog;

    /**
     * Request code for the network-settings screen; onActivityResult matches it to start the
     * engine.
     */
    public static final int AR_CHECK_UPDATE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any content view is set, and initEngine sets
        // that view later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WxUtils.fitNotch(this);
        hideBottomUIMenu();//隐藏虚拟键
        // The system can show the bars again, so the flags are reapplied on every visibility
        // change to keep the game fullscreen.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        hideBottomUIMenu();
                    }
                }
        );
        // These static fields are filled before SDK init so JSBridge already holds the activity,
        // device id, meta-data ids and pay type when script code calls in.
        JSBridge.mMainActivity=this;
        JSBridge.uuid = SDKInstallations.id(this);
        JSBridge.gameId = SDKTools.getMetaData(this, "com.lanlevio.gameid");
        JSBridge.channelId = SDKTools.getMetaData(this, "com.lanlevio.channelid");
        JSBridge.paytype = getPayType();
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        ntToken=new NTToken();
        // The engine is not created here; initEngine runs later from onInitResult or
        // onActivityResult.
        YZXGameSDK.getInstance().init(this, this);


    }

    /**
     * Both stay null until initEngine runs. The lifecycle methods check isLoad before calling
     * mPlugin, so a pause or destroy that comes before the engine exists never touches it.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    boolean isLoad = false;

    boolean isExit = false;

    public void initEngine() {
        // initEngine can be reached from both onInitResult and onActivityResult, and this guard
        // turns every call after the first into a no-op.
        if(mProxy != null)return;
        mProxy = new RuntimeProxy(this);

        mPlugin = new GameEngine(this);
        // The proxy and options are set before game_plugin_init, and the view is only taken after
        // init. setContentView then replaces the current layout with the engine view.
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl", "https://download.game.example/app/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        // Set last, so lifecycle forwarding to the plugin starts only after the view is in place.
        isLoad = true;
    }


    /**
     * 只有API大于19的时候 才能使用 否则会报错 获其它错误
     */
    private void hideBottomUIMenu() {
        /** * 隐藏虚拟按键，并且全屏 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // for new api versions.
            // The layout flags let content draw under the system bars. Immersive sticky lets a
            // swipe show the bars only briefly before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    /**
     * 判断网络是否开启
     * @param context
     * @return
     */
    public   boolean isOpenNetwork(Context context) {
        // When the engine config turns network checking off, this reports online without asking
        // the system.
        if (config.GetInstance().m_bCheckNetwork == false) return true;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online only if an active network exists and is both available and connected; no active
        // network, as in airplane mode, counts as offline.
        if (connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo().isAvailable() || !connManager.getActiveNetworkInfo().isConnected()) {

            return false;
        }
        return true;

    }

    /**
     * 启动无线网络设置
     *
     * @param context, 当前Activity
     * @param requestCode, 请求码
     */
    public  void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String sdkVersion = android.os.Build.VERSION.SDK;
                    Intent intent;
                    // Build.VERSION.SDK is a string, so it is parsed before comparing. For
                    // example, "21" is greater than 10 and gets the standard wireless-settings
                    // action, while API 10 or lower opens the settings component directly.
                    if (Integer.valueOf(sdkVersion) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Declining finishes the activity, so the engine never starts.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        AlertDialog dialog = builder.create();
        // Touches outside the dialog don't dismiss it; the user has to answer with a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInitResult(int i, String s) {
        // Code 1 is the success path: the engine starts at once, or the settings dialog appears if
        // the network check fails. Code 2 only logs, and other codes are ignored.
        switch (i) {
            case 1:
                System.out.println("叶子戏SDK初始化成功");
                if (isOpenNetwork(this)) initEngine();
                else settingNetwork(this, AR_CHECK_UPDATE);
                break;

            case 2:
                System.out.println("叶子戏SDK初始化失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginResult(int i, NTToken ntToken) {
        // Code 4 stores the token and sends six of its fields as a JSON string to
        // JSBridge.loginResult. If a put throws, the partly filled object is still sent. Code 5
        // reports failure, and other codes are ignored.
        switch (i) {
            case 4:
                this.ntToken=ntToken;
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("openid",ntToken.getOpenid());
                    jsonObject.put("timeStamp",ntToken.getTimeStamp());
                    jsonObject.put("sign",ntToken.getSign());
                    jsonObject.put("channelid",ntToken.getChannelid());
                    jsonObject.put("antiAddictionStatus",ntToken.getAntiAddictionStatus());
                    jsonObject.put("supportAuth",ntToken.isSupportAuth());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSBridge.loginResult(jsonObject.toString());
                break;
            case 5:
                JSBridge.loginFail();
                break;

            default:
                break;
        }
    }

    @Override
    public void onSwitchAccount(NTToken ntToken) {

    }

    @Override
    public void onPayResult(int i, String s) {

    }

    @Override
    public void onProductQueryResult(List<NTProductQueryResult> list) {

    }

    @Override
    public void onSubmitExtraDataResult(int i) {

    }

    @Override
    public void onShareSuccess() {

    }
    public void openFaceBook(){
        try {
            Intent intent = new Intent();
            // A VIEW intent on a web address lets the system pick a browser or app; if nothing can
            // handle it, the error is only printed.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://www.facebook.com/example.game/");//数据
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void copyGUID(){

    }
    public String getPackageId(){
        return "";
    }
    @Override
    public void onLogout() {
        JSBridge.onLogout();
    }

    @Override
    public void onExit() {
        JSBridge.onExit();
    }

    public void login() {
        // The outcome comes back asynchronously through onLoginResult.
        YZXGameSDK.getInstance().login(this);
    }

    public void switchAccount(View view) {
        YZXGameSDK.getInstance().swithAccount(this);
    }

    /**
     * Each key must be present with the right type; paybill, count and rolelevel are read as ints.
     * One missing or wrong field throws JSONException, which is printed, and no payment starts.
     * The openid comes from the stored login token, and the SDK reports back through onPayResult,
     * which is empty here.
     */
    public void pay(String jsonstring) {
        try {
            JSONObject object=new JSONObject(jsonstring);
            YZXPayParams payParams = new YZXPayParams();
            payParams.setProductName(object.getString("warename"));
            payParams.setOpenid(ntToken.getOpenid());
            payParams.setPrice(object.getInt("paybill"));
            payParams.setBuyNum(object.getInt("count"));
            payParams.setExtension1(object.getString("extstr"));
            payParams.setServerId(object.getString("serverid"));
            payParams.setServerName(object.getString("servername"));
            payParams.setRoleId(object.getString("roleid"));
            payParams.setRoleName(object.getString("rolename"));
            payParams.setRoleLevel(object.getInt("rolelevel"));
            payParams.setSign(object.getString("signature"));
            payParams.setVip(object.getString("vip"));
            payParams.setMoneyNum(object.getString("moneynum"));
            payParams.setCpOrderId(object.getString("cpOrderId"));
            payParams.setCurrency(object.getString("currency"));
            payParams.setTradecode(object.getString("tradecode"));
            YZXGameSDK.getInstance().pay(this, payParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "warename=…&count=…&paybill=…&serverid=…&roleid=…&extstr=…" in this fixed order, adds
     * a fixed trailing segment, and MD5-hashes the result. For example, Gem, 1, 600, s1, r9, x
     * gives "warename=Gem&count=1&paybill=600&serverid=s1&roleid=r9&extstr=x&YOUR_APP_SECRET". An
     * empty string is returned if hashing throws.
     */
    private static String getSignature(YZXPayParams payParams) {
        String signature =
            "warename="+payParams.getProductName()

                +"&count="+payParams.getBuyNum()

                +"&paybill="+payParams.getPrice()

                +"&serverid="+payParams.getServerId()

                +"&roleid="+payParams.getRoleId()

                +"&extstr="+payParams.getExtension1()

                +"&YOUR_APP_SECRET";
        String sign = "";
        try {
            sign = MD5.getStringMD5String(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    public void logout(View view) {
        YZXGameSDK.getInstance().logOut();
    }

    public void userCenter(View view) {
        YZXGameSDK.getInstance().showUserCenter();
    }

    public void exit(View view) {
        YZXGameSDK.getInstance().exit();
    }

    public void appExit(View view){
        // Ends the process at once, so onDestroy forwarding to the engine and the SDK does not
        // run.
        System.exit(0);
    }

    public void showAuthentication(View view){
        YZXGameSDK.getInstance().showAuthentication(this);
    }
    public void submit(String jsonstring){
        try {
            // The key casing differs from pay (roleID, roleName, roleLevel), and the role level is
            // read as a string here. Any missing key stops the whole submission, with the error
            // only printed.
            JSONObject object=new JSONObject(jsonstring);
            YZXAnalyticsParams analyticsParams = new YZXAnalyticsParams();
            analyticsParams.setServername(object.getString("servername"));
            analyticsParams.setServerid(object.getString("serverid"));
            analyticsParams.setRoleid(object.getString("roleID"));
            analyticsParams.setOpenid(ntToken.getOpenid());
            analyticsParams.setRolename(object.getString("roleName"));
            analyticsParams.setRolelevel(object.getString("roleLevel"));
            analyticsParams.setType(object.getString("type"));
            analyticsParams.setRoleCombatVal(object.getString("roleCombatVal"));
            analyticsParams.setVip(object.getString("vip"));
            analyticsParams.setMoneyNum(object.getString("moneynum"));
            analyticsParams.setRoleCreateTime(object.getString("roleCreateTime"));
            YZXGameSDK.getInstance().submitExtraData(analyticsParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCloseWebView() {

    }
    //后退键回调
    @Override
    public void onBackPressed() {
        // super runs first and by default finishes the activity; the SDK is notified after that.
        super.onBackPressed();
        YZXGameSDK.getInstance().onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        YZXGameSDK.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isLoad) {
            mPlugin.game_plugin_onPause();
        }
        YZXGameSDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {

        // The SDK resumes before super and the engine resumes after it. The flags are then
        // reapplied because coming back to the activity can restore the bars.
        YZXGameSDK.getInstance().onResume();
        super.onResume();
        if(isLoad) {
            mPlugin.game_plugin_onResume();
        }
        hideBottomUIMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YZXGameSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YZXGameSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is torn down before the SDK, and only if it was ever created.
        if(isLoad)
        mPlugin.game_plugin_onDestory();

        YZXGameSDK.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YZXGameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YZXGameSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the network settings: the engine starts now.
        if (requestCode == AR_CHECK_UPDATE) initEngine();
        // The SDK gets every result, AR_CHECK_UPDATE included. initEngine runs whatever the
        // resultCode is, because leaving settings with back also counts as a return.
        YZXGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, so this is the earliest SDK hook in the activity.
        YZXGameSDK.getInstance().attachBaseContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YZXGameSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void openFaq(){
        YZXGameSDK.getInstance().openFaq(this);
    }

//efun

    private String getPayType(){
        // Default pay type; if reading the efun_pay_type meta-data throws, the default is kept.
        String paytype="Google";
        try {
            paytype=YZXSDK.getInstance().getMetaData(this,"efun_pay_type");
        }catch (Exception e){

        }
        return paytype;
    }

    public void getPayItems(String jsonstring) {
        List<String> productIds = new ArrayList<String>();

        try {
            JSONObject object=new JSONObject(jsonstring);
            JSONArray array=object.getJSONArray("ids");
            // If the JSON is malformed, any ids added before the error are kept and the query
            // still runs, possibly with an empty list.
            for (int i = 0; i < array.length(); i++) {
                productIds.add(array.getString(i));
                Log.e(MainActivity.this.getClass().getSimpleName(),"查询商品ID"+array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(MainActivity.this.getClass().getSimpleName(),"查询商品ID"+productIds.size());

        // The query always uses EfunPayType.PAY_GOOGLE, whatever JSBridge.paytype holds.
        EfunQueryProductDetailEntity entity = new EfunQueryProductDetailEntity(EfunPayType.PAY_GOOGLE, productIds,
            new EfunQuerySkuDetailsCallback() {
                @Override
                public void success(Map<String, Sku> skuDetails) {
                    JSONObject items=new JSONObject();
                    // Walks the requested ids in request order and skips any id that is missing
                    // from skuDetails. For example, requesting ["a","b"] when only "a" comes back
                    // sends {"a":{…}}.
                    for (String productId:
                        productIds) {
                        Sku sku =skuDetails.get(productId);
                        if(sku!=null) {
                            Log.e(getClass().getSimpleName(),"查询到了商品"+sku.getSku());
                            String skuId = sku.getSku();//sku
                            String type = sku.getType();//类型
                            String price = sku.getPrice();//价格
                            String title = sku.getTitle();//商品名
                            String description = sku.getDescription();//商品描述
                            // Google Play micros are the price times one million, so 0.99 becomes
                            // "990000".
                            String priceAmountMicros = sku.getPriceAmountMicros() + "";//以微为单位的价格

                            String priceCurrencyCode = sku.getPriceCurrencyCode();//货币编码
                            JSONObject item=new JSONObject();
                            try {
                                item.put("sku",skuId);

                                item.put("type", type);
                                item.put("price", price);
                                item.put("title", title);
                                item.put("description", description);
                                item.put("priceAmountMicros", priceAmountMicros);
                                item.put("priceCurrencyCode", priceCurrencyCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                // Results are keyed by the returned sku id; if two entries share
                                // an id, the later one overwrites the earlier.
                                items.put(skuId,item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    JSBridge.payItemCallBack(items.toString());
                }

                @Override
                public void failed(String message) {
                    // Failure is only logged and payItemCallBack is not called, so the script side
                    // gets no reply.
                    Log.e("error",message);
                }
            });
        // Starts the query; one of the two callbacks above fires later.
        EfunSDK.getInstance().efunPayProductsInfoWithIDs(MainActivity.this, entity);
    }



}

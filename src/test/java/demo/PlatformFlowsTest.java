package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.utils.MD5;
import com.lanlevio.platfrom.utils.ParameterMap;
import com.meldaro.twplatform.PlatformActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformserver.PlatformServer;

/**
 * The platform flows as the game calls them through JSBridge, with the platform server stand-in
 * running.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformFlowsTest {

    /**
     * paybill 600 reaches efunPay as price=6 and tradecode gem_60 as productName; dropping
     * cpOrderId from this JSON stops the order from starting.
     */
    private static final String PAY = "{\"warename\":\"Gem\",\"paybill\":600,\"count\":1,\"extstr\":\"x\","
            + "\"serverid\":\"s1\",\"servername\":\"S1\",\"roleid\":\"r1\",\"rolename\":\"Ann\",\"rolelevel\":3,"
            + "\"signature\":\"sig\",\"vip\":\"0\",\"moneynum\":\"10\",\"cpOrderId\":\"cp1\",\"currency\":\"USD\","
            + "\"tradecode\":\"gem_60\"}";

    private PlatformServer server;
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start(18686);
        game = TestApp.startGame();
    }

    @After
    public void tearDown() {
        server.stop();
        // The payment test puts its own EfunSDK subclass in instance; clearing it keeps that
        // override out of later tests.
        EfunSDK.instance = null;
    }

    /** What the game's callback of that name got. */
    private String callback(String name) {
        for (String line : TestApp.logs("ExportJavaFunction").split("\n")) {
            // Skips "JSBridge." (9 characters) plus "(" and drops the closing ")": for
            // "JSBridge.login({...})" with name login (5) the value starts at index 15. The first
            // matching line wins; null when none matches.
            if (line.startsWith("JSBridge." + name + "(")) return line.substring(name.length() + 10, line.length() - 1);
        }
        return null;
    }

    private JSONObject login() throws Exception {
        JSBridge.login();
        // The login answer comes from the server on another thread, so the main looper is polled
        // until the callback is logged.
        TestApp.await(() -> TestApp.logs("ExportJavaFunction").contains("JSBridge.login("));
        return new JSONObject(callback("login"));
    }

    private void submit(String type) {
        JSBridge.submitExtraData("{\"servername\":\"S1\",\"serverid\":\"s1\",\"roleID\":\"r1\",\"roleName\":\"Ann\","
                + "\"roleLevel\":\"3\",\"type\":\"" + type + "\",\"roleCombatVal\":\"9\",\"vip\":\"0\","
                + "\"moneynum\":\"10\",\"roleCreateTime\":\"1700000000\"}");
        // Idling runs the main-thread part of the submit; the server's answer has to be awaited on
        // its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginGivesJsTheServersToken() throws Exception {
        JSONObject token = login();
        String userId = YZXSDK.getInstance().getNTToken().getSdkUserID();
        // openid is the MD5 of "openid&" followed by the SDK user id, and channelid is the
        // configured 101.
        assertEquals(MD5.getStringMD5String("openid&" + userId), token.getString("openid"));
        assertEquals("101", token.getString("channelid"));
        assertTrue(token.has("sign") && token.has("timeStamp") && token.has("antiAddictionStatus"));
        // The same user id is passed on to Efun's security pass-back.
        assertTrue(TestApp.logs("EfunSDK").contains("efunSecurityPassBackSDK EfunLoginAuthEntity[userId=" + userId));
    }

    @Test
    public void loginFailsWhenTheServerIsDown() throws Exception {
        server.stop();
        JSBridge.login();
        // With the server down, login ends by running loginFail in the engine and leaves the SDK
        // logged out.
        TestApp.await(() -> TestApp.logs("ConchJNI").contains("RunJS ydwxJSBridge.loginFail();"));
        assertFalse(YZXSDK.getInstance().isLogin());
    }

    @Test
    public void loginFailsWhenTheUserInfoLacksData() throws Exception {
        server.stop();
        // A server on the same address that answers every path with "{}" (2 bytes, the length
        // declared) gives user info without data, which also ends in loginFail.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 18686), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        empty.start();
        try {
            JSBridge.login();
            TestApp.await(() -> TestApp.logs("ConchJNI").contains("RunJS ydwxJSBridge.loginFail();"));
        } finally {
            // Stopped in finally so the port is free whether or not the wait times out.
            empty.stop(0);
        }
    }

    @Test
    public void logoutSwitchAndExitReachTheGame() throws Exception {
        login();
        JSBridge.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(YZXSDK.getInstance().isLogin());
        assertNull(YZXSDK.getInstance().getNTToken());
        String efun = TestApp.logs("EfunSDK");
        assertTrue(efun.contains("efunDestoryPlatform") && efun.contains("efunLogout") && efun.contains("efunRoleLogout"));
        // Logout clears the login and token, calls Efun's platform, account and role logout, and
        // reloads the game exactly once.
        assertEquals("RunJS ydwxJSBridge.reload();", TestApp.logs("ConchJNI"));

        game.switchAccount(null);
        JSBridge.exit();
        shadowOf(Looper.getMainLooper()).idle();
        // Logs accumulate, so after switchAccount adds a second reload, exit appends the engine's
        // exit call.
        assertEquals("RunJS ydwxJSBridge.reload();\nRunJS ydwxJSBridge.reload();\n"
                + "RunJS Laya.Browser.window.conch.exit();", TestApp.logs("ConchJNI"));
    }

    @Test
    public void productListIsKeyedBySku() throws Exception {
        JSBridge.getPayItems("{\"ids\":[\"gem_60\",\"gem_300\"]}");
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is a JSON object keyed by SKU, one entry per requested id, each holding its
        // own sku and currency.
        JSONObject items = new JSONObject(callback("getPayItems"));
        assertEquals(2, items.length());
        assertEquals("gem_300", items.getJSONObject("gem_300").getString("sku"));
        assertEquals("USD", items.getJSONObject("gem_60").getString("priceCurrencyCode"));
    }

    @Test
    public void payOrdersOnTheServerThenPaysWithEfun() throws Exception {
        login();
        JSBridge.pay(PAY);
        TestApp.await(() -> TestApp.logs("YZXSDK").contains("onResult 11"));
        assertTrue(TestApp.logs("EfunSDK").matches("(?s).*efunPay EfunPayEntity\\[payType=PAY_GOOGLE, .*"
                + "orderId=NT\\d+, productName=gem_60, productDesc=, price=6, .*"));

        final EfunPayEntity[] paid = new EfunPayEntity[1];
        // This subclass answers every payment with success at once, after which YZXSDK logs result
        // 10.
        EfunSDK.instance = new EfunSDK() {
            @Override
            public void efunPay(Activity activity, EfunPayEntity entity) {
                paid[0] = entity;
                entity.callBack().onPaySuccess(new Bundle());
            }
        };
        JSBridge.pay(PAY);
        TestApp.await(() -> TestApp.logs("YZXSDK").contains("onResult 10"));
        assertTrue(paid[0].orderId().startsWith("NT"));
        // The payment carries the logged-in SDK user's id.
        assertEquals(YZXSDK.getInstance().getNTToken().getSdkUserID(), paid[0].userId());
    }

    @Test
    public void payWithAMissingKeyStartsNoOrder() throws Exception {
        login();
        JSBridge.pay(PAY.replace("\"cpOrderId\":\"cp1\",", ""));
        shadowOf(Looper.getMainLooper()).idle();
        // Absence cannot be awaited, so a short sleep gives any request a chance to run before
        // idling again.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TestApp.logs("EfunSDK").contains("efunPay"));
        assertFalse(TestApp.logs("YZXSDK").contains("onResult 11"));
    }

    @Test
    public void roleDataReachesTheServerAndEfunByType() throws Exception {
        login();
        // Type "3" logs the role in with Efun, checks Google Pay orders, shows the platform page
        // (starting PlatformActivity) and submits the role, which the server answers with code 0.
        submit("3");
        String efun = TestApp.logs("EfunSDK");
        assertTrue(efun.contains("efunRoleLogin EfunRoleEntity["));
        assertTrue(efun.contains("checkGooglePayOrderPurchase EfunCheckPayOrdersEntity["));
        assertTrue(efun.contains("efunShowPlatform EfunPlatformEntity["));
        assertEquals(PlatformActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        TestApp.await(() -> TestApp.logs("YZXSDK").contains("submitInfo {\"code\":0}"));

        // Types 2, 4 and 6 become the track events createdRole, upgradeRole and finishguide.
        submit("2");
        submit("4");
        submit("6");
        efun = TestApp.logs("EfunSDK");
        assertTrue(efun.contains("efunTrackEvent createdRole"));
        assertTrue(efun.contains("efunTrackEvent upgradeRole"));
        assertTrue(efun.contains("efunTrackEvent finishguide"));
    }

    @Test
    public void openFaceBookOpensThePage() {
        JSBridge.openFaceBook();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The Facebook page is opened as a plain VIEW intent on its URL.
        assertEquals("https://www.facebook.com/example.game/", view.getDataString());
    }

    @Test
    public void commonParametersAreSigned() throws Exception {
        Map<String, Object> map = ParameterMap.getInstance().getParameterMap();
        assertEquals("1001", map.get("gameid"));
        assertEquals("101", map.get("channelid"));
        assertEquals("zh_TW", map.get("lang"));
        assertEquals("26", map.get("gameverid"));
        // sign is the MD5 of ts, uuid, channel id 101, game id 1001 and the app key joined by "&",
        // in that order.
        assertEquals(MD5.getStringMD5String(map.get("ts") + "&" + map.get("uuid") + "&101&1001&fzfs-app-key"), map.get("sign"));
        // getParam carries the same uuid as the signed map, so both hold one id.
        assertEquals(map.get("uuid"), ParameterMap.getInstance().getParam().get("uuid"));
    }
}

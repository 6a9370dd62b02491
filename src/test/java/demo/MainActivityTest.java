/*
 * Robolectric tests of MainActivity with no network, of the SplashDialog as JSBridge's static
 * methods drive it, and of values that JSBridge sends back to JS. Work that JSBridge hands to the
 * main thread is only seen after the main looper is idled. Answers to JS are read from lines
 * logged under "ExportJavaFunction", one "JSBridge.name(value)" per call.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start without network, the loading screen driven from JS and the values sent to
 * JS.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void withoutNetworkTheEngineWaitsForTheSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the game report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity game = TestApp.startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        // With no network the engine view is not added; a dialog asks the player to open settings
        // instead.
        assertEquals(0, content.getChildCount());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        // Opening the settings screen alone still adds no view; the game waits for the settings
        // activity to return.
        assertEquals(0, content.getChildCount());

        // Any result from the settings screen, a cancel included, goes on to add the engine view.
        shadowOf(game).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void loadingScreenFollowsTheGame() throws Exception {
        TestApp.startGame();
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.setFontColor("#FF0000");
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.loading(42.7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, splash.mTipsView.getCurrentTextColor());
        // "#fff" leaves the tips text red: only the six-digit form changed the color here.
        JSBridge.setFontColor("#fff");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, splash.mTipsView.getCurrentTextColor());
        assertEquals("tip one", splash.mTipsView.getText().toString());
        // The progress 42.7 shows as "42%": the fraction is dropped, not rounded.
        assertEquals("42%", splash.mPercentView.getText().toString());
        // Tips show one at a time from the first; three seconds of looper time move to the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("tip two", splash.mTipsView.getText().toString());

        // Hiding the text info hides the percent view; hideSplash then dismisses the dialog.
        JSBridge.showTextInfo(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.mPercentView.getVisibility());
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void installIdAndMetaDataReachJs() {
        TestApp.startGame();
        JSBridge.getUUID();
        JSBridge.getGameId();
        JSBridge.getChannelId();
        shadowOf(Looper.getMainLooper()).idle();
        String first = TestApp.logs("ExportJavaFunction");
        // Game id 1001 and channel id 101 come back as the logged argument values.
        assertTrue(first.contains("JSBridge.getGameId(1001)"));
        assertTrue(first.contains("JSBridge.getChannelId(101)"));

        // A second start after clearing the logs must answer getUUID with the same 36-character
        // id, so the id lasts across starts.
        TestApp.startGame();
        ShadowLog.reset();
        JSBridge.getUUID();
        shadowOf(Looper.getMainLooper()).idle();
        // The UUID line is the first of the earlier log because getUUID was called first.
        String uuid = first.split("\n")[0];
        assertTrue(uuid.matches("JSBridge.getUUID\\([0-9a-f-]{36}\\)"));
        assertEquals(uuid, TestApp.logs("ExportJavaFunction"));
    }
}

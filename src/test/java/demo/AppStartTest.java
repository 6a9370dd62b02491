/*
 * Follows the app's cold start under Robolectric with the platform server running on port 18686.
 * The launcher must finish itself and name MainActivity in the intent it starts; that intent then
 * builds the game, whose content view, loading dialog and EfunSDK log lines are checked.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import platformserver.PlatformServer;

/**
 * The app's start: the launcher fades its image in, opens the game and finishes; the game inits
 * the SDK and shows the engine view under the loading screen. Run alone, it prints what the app
 * did.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // Log output goes to stdout while the test runs; tearDown sets it back to null.
        ShadowLog.stream = System.out;
        // PlatformFlowsTest uses the same port, so the server is stopped after each test to free
        // it.
        server = PlatformServer.start(18686);
    }

    @After
    public void tearDown() {
        server.stop();
        ShadowLog.stream = null;
    }

    @Test
    public void launcherFadesIntoTheGame() {
        SplActivity splash = Robolectric.buildActivity(SplActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        TextView engineView = (TextView) content.getChildAt(0);
        // The engine view's text carries the script URL the game was told to load.
        assertTrue(engineView.getText().toString().contains("https://download.game.example/app/index.js"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestApp.logs("EfunSDK").contains("initial"));
        assertTrue(TestApp.logs("EfunSDK").contains("onStart"));
    }
}

/*
 * Makes an activity's window draw under the display cutout on Android P and later, then publishes
 * the cutout's top safe inset through the static JSBridge.notchHeight field.
 */
package demo.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import demo.JSBridge;

public class WxUtils {

    /**
     * Lets the window draw into the cutout area and, once the window is laid out, records the
     * notch height in JSBridge.notchHeight.
     */
    public static void fitNotch(Activity activity) {
        // The cutout mode and DisplayCutout exist only from API 28, so older devices change
        // nothing and notchHeight keeps its prior value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
        final View decorView = activity.getWindow().getDecorView();
        // Root insets are null until the view is attached, so the read is posted to run after
        // layout; null insets or no cutout record 0.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decorView.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                JSBridge.notchHeight = cutout == null ? 0 : cutout.getSafeInsetTop();
            }
        });
    }
}

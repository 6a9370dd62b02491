/*
 * Full-screen, non-cancelable dialog built in code, with two white text lines at the bottom: a tip
 * that a main-thread handler rotates, and a percent. setTips starts the rotation, dismissSplash
 * stops it, and the other methods change text, color or visibility directly.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The full-screen loading screen shown until the game hides it: tips shown one after another,
 * and the loading percent.
 */
public class SplashDialog extends Dialog {

    private static final long TIP_INTERVAL = 3000;

    final TextView mTipsView;
    final TextView mPercentView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            if (mTips.length == 0) return;
            // Index modulo length cycles the tips; with three tips the shown indices go 0, 1, 2,
            // 0, and so on.
            mTipsView.setText(mTips[mTipIndex % mTips.length]);
            mTipIndex++;
            // Reschedules itself, so the rotation runs until removeCallbacks; an empty array stops
            // it above.
            mHandler.postDelayed(this, TIP_INTERVAL);
        }
    };

    public SplashDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        layout.setBackgroundColor(Color.rgb(0x2E, 0x5E, 0x8C));
        mTipsView = new TextView(activity);
        mPercentView = new TextView(activity);
        mTipsView.setTextColor(Color.WHITE);
        mPercentView.setTextColor(Color.WHITE);
        layout.addView(mTipsView);
        layout.addView(mPercentView);
        setContentView(layout);
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        // Removes the pending tip first so the handler stops touching the view after dismissal.
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // Cancelling the old chain before starting anew keeps one rotation running, not two.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        // Runs at once on the caller's thread and shows the first tip now; it sets view text, so
        // call it from the main thread.
        mNextTip.run();
    }

    public void setPercent(int percent) {
        // No clamping: 42 shows as 42%, and values over 100 or below 0 show as given.
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}

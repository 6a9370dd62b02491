/*
 * Shows a full-screen splash image that fades in over two seconds, then opens MainActivity with a
 * cross-fade. It finishes itself so the back key cannot return to the splash.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ellevex.fzfs.R;

public class SplActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_yzx);

        ImageView splash=findViewById(R.id.splid);
        // Goes from fully transparent to opaque over 2000 ms. With a repeat count of zero the
        // animation plays once, so REVERSE mode never takes effect.
        AlphaAnimation aa = new AlphaAnimation(0.0f,1.0f);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setRepeatCount(0);
        aa.setDuration(2000);
        splash.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(SplActivity.this,MainActivity.class);
                SplActivity.this.startActivity(intent);
                // Called right after startActivity so the fade replaces the default transition.
                SplActivity.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                SplActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}

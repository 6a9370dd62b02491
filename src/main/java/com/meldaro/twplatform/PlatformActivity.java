/*
 * Hosts a WebviewFragment that fills the content view and receives the url extra, while the
 * PlatformEntity extra stays on the intent for later reads.
 */
package com.meldaro.twplatform;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meldaro.twplatform.entrance.PlatformEntity;
import com.meldaro.twplatform.modules.webview.WebviewFragment;

/**
 * Shows the platform's web page: opened with the extras "platformEntity" and "url".
 */
public class PlatformActivity extends FragmentActivity {

    public static final String EXTRA_ENTITY = "platformEntity";
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after re-creation the fragment manager restores the earlier
        // fragment, so none is added twice.
        if (savedInstanceState == null) {
            WebviewFragment fragment = new WebviewFragment();
            Bundle args = new Bundle();
            args.putString("url", getIntent().getStringExtra(EXTRA_URL));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    public PlatformEntity getPlatformEntity() {
        // Null when the extra is missing; the cast fails if another type was stored.
        return (PlatformEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
    }
}

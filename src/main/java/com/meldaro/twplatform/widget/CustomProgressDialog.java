package com.meldaro.twplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress view over the web page while it loads.
 */
public class CustomProgressDialog extends ProgressBar {

    public CustomProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

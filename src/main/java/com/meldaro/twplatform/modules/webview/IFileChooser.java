/*
 * Lets the web view ask a host to start a file picker.
 */
package com.meldaro.twplatform.modules.webview;

import android.content.Intent;

public interface IFileChooser {
    void fileChooser(Intent intent, int requestCode);
}

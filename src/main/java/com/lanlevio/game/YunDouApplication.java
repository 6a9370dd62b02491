/*
 * An Application subclass whose onCreate only calls the superclass.
 */
package com.lanlevio.game;

import android.app.Application;

public class YunDouApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

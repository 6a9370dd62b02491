/*
 * An Application subclass that adds nothing to Application.
 */
package com.lanlevio.game;

import android.app.Application;

public class GameApplication extends Application {
}

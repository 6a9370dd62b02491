// Stand-in for the LayaAir engine (outside code that is not built here): logs the script the game
// would run, under the tag "ConchJNI".
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS " + script);
    }
}

// Stand-in for the LayaAir engine (outside code that is not built here): logs what the game's
// callback would get, under the tag "ExportJavaFunction", as "Class.method(value)".
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + "(" + value + ")");
    }
}

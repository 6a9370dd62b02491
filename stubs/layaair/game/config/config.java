// Stand-in for the LayaAir engine (outside code that is not built here): its settings.
package layaair.game.config;

public class config {

    private static config instance;

    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        if (instance == null) {
            instance = new config();
        }
        return instance;
    }
}

// Stand-in for the LayaAir engine (outside code that is not built here): what the app hands the
// engine for its activity.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}

package engine.config;

/**
 * Stand-in for the game engine's settings (engine.*, not rebuilt): the values the settings screen
 * reads and writes. fontScale 1.0 is 100%; readSpeed is an index into the read-speed options.
 */
public class GameSettings {

    public static boolean antialias;
    public static boolean seniorAntialias;
    public static boolean customFont;
    public static boolean doubleClick;
    public static int readSpeed;
    public static float fontScale = 1.0f;
}

package engine.oplayer;

import android.app.Activity;

/**
 * Stand-in for the game engine's launcher (engine.*, not rebuilt): records what it was asked to
 * launch and makes that game the engine's current one. No game is run.
 */
public class GameLauncher {

    public static int lastGindex;
    public static String lastTitle;
    public static int lastRequestCode;
    public static String lastRecordId;
    public static String lastGroupId;
    public static int launchCount;

    public static void launch(Activity activity, int gindex, String title, int requestCode, String recordId, String groupId) {
        lastGindex = gindex;
        lastTitle = title;
        lastRequestCode = requestCode;
        lastRecordId = recordId;
        lastGroupId = groupId;
        launchCount++;
        GameEngine.getInstance().gameId = gindex;
    }
}

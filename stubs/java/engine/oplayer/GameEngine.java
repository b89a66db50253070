package engine.oplayer;

/**
 * Stand-in for the game engine (engine.*, not rebuilt): holds the id of the current game.
 */
public class GameEngine {

    private static final GameEngine INSTANCE = new GameEngine();

    public int gameId;

    public static GameEngine getInstance() {
        return INSTANCE;
    }
}

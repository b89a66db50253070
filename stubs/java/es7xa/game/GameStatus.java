package es7xa.game;

/**
 * Stand-in for the es7xa engine's game status (not rebuilt): currentGame is the game being
 * played, and stays null because no game runs here.
 */
public class GameStatus {

    public static Object currentGame;
}

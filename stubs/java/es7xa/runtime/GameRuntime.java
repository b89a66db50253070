package es7xa.runtime;

/**
 * Stand-in for the es7xa engine runtime (not rebuilt): current is the running game's runtime,
 * and stays null because no game runs here.
 */
public class GameRuntime {

    public static GameRuntime current;
}

package engine.GameFlowers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game engine's flower helper (engine.*, not rebuilt): reads a game's flower
 * unlock number as an int from the file at a path (-2 when there is none), and keeps the number
 * chosen for each game index in UNLOCK_FLOWER_NUMS.
 */
public class GameFlowerHelper {

    public static final Map<Integer, Integer> UNLOCK_FLOWER_NUMS = new HashMap<>();

    public static int readUnlockFlowerNum(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return -2;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? -2 : Integer.parseInt(line.trim());
        } catch (IOException | NumberFormatException e) {
            return -2;
        }
    }

    public static synchronized void putUnlockFlowerNum(int gindex, int num) {
        UNLOCK_FLOWER_NUMS.put(gindex, num);
    }
}

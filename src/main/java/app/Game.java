package app;

import app.components.ComponentHealth;

/**
 * The device class the board's effects are tuned to (LevelScene), and the size of the combo sound
 * set ("combo9_1" .. "combo9_9").
 */
public class Game {

    static {
        ComponentHealth.allValid();
    }

    public static final int comboSoundCount = 9;

    /**
     * Devices that give the app less than 128 MB of heap.
     */
    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().maxMemory() < 128L * 1024 * 1024;
    }

    /**
     * Devices that give the app less than 256 MB of heap, and are not low-end.
     */
    public static boolean isMidRangeDevice() {
        return !isLowEndDevice() && Runtime.getRuntime().maxMemory() < 256L * 1024 * 1024;
    }
}

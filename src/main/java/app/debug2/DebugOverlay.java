package app.debug2;

import com.badlogic.gdx.graphics.Color;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The debug overlay's lines, by label: the latest text, colour and side of each.
 */
public class DebugOverlay {
    public static final Map<String, Line> lines = new LinkedHashMap<>();

    public static class Line {
        public final String text;
        public final Color color;
        public final DebugPosition side;

        public Line(String text, Color color, DebugPosition side) {
            this.text = text;
            this.color = color;
            this.side = side;
        }
    }

    public static void log(String label, String value, Color color, DebugPosition side) {
        logLine(label, value, color, side, "", true);
    }

    /**
     * Shows "label: value suffix"; with replace false an existing line of that label is kept.
     */
    public static void logLine(String label, String value, Color color, DebugPosition side, String suffix, boolean replace) {
        if (replace || !lines.containsKey(label)) {
            lines.put(label, new Line(label + ": " + value + suffix, color, side));
        }
    }
}

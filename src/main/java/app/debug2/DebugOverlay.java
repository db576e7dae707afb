package app.debug2;

import app.core.GameState;
import app.core.Globals;
import com.badlogic.gdx.graphics.Color;
import graphic.TextLabel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The debug overlay's lines, by label: the latest text, colour and side of each, drawn as text in
 * the debug text layer (GameState.cursorLayer), one under another from the top of their side.
 */
public class DebugOverlay {
    public static final Map<String, Line> lines = new LinkedHashMap<>();
    public static final Map<String, TextLabel> labels = new LinkedHashMap<>();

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
            Line line = new Line(label + ": " + value + suffix, color, side);
            lines.put(label, line);
            show(label, line);
        }
    }

    /** Lines logged before the layers exist are only kept, until their next update. */
    static void show(String label, Line line) {
        if (GameState.cursorLayer == null) {
            return;
        }
        TextLabel text = labels.get(label);
        if (text == null) {
            int row = 1 + (int) labels.keySet().stream().filter(other -> lines.get(other).side == line.side).count();
            GameState.cursorLayer.getNode().toFront();
            text = GameState.cursorLayer.addText(line.text, Globals.defaultFont).setTop(100 + 30 * row).setFontScale(0.5f);
            text = line.side == DebugPosition.RIGHT ? text.setRight(10).alignLeft() : text.setLeft(10).alignRight();
            labels.put(label, text);
        }
        text.setText(line.text);
        text.setTint(line.color);
    }
}

/*
 * Builds the list of colour names that have a matching texture region and maps each name to a
 * display colour. The constructor tries every keyword with every number from Features.range(10)
 * and keeps the names found; colorFor and nameAt then look names up by position, and pickRandom
 * draws a random subset of positions.
 */
package palette;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import com.badlogic.gdx.graphics.Color;

public class ColorPalette {
    /**
     * Keyword order sets the order of names within each number group.
     */
    public final PrintList<String> keywords = new PrintList<>(new String[]{"pink", "red", "orange", "brown", "yellow", "green", "teal", "blue", "purple", "white"});
    public final PrintList<Integer> indices;
    public final PrintList<String> names;

    static {
        ComponentHealth.allValid();
    }

    public ColorPalette() {
        indices = new PrintList<>();
        names = new PrintList<>();
        // Numbers are the outer loop, so names group by number first, e.g. "pink (0)", "red (0)"
        // and so on before "pink (1)", skipping any without a region.
        for (int i : Features.range(10)) {
            for (String keyword : keywords) {
                String name = keyword + " (" + i + ")";
                if (Globals.findRegion(name) != null) {
                    names.add(name);
                    // Each entry is the position just added to names, so indices runs 0, 1, 2 up
                    // to size() - 1.
                    indices.add(names.size() - 1);
                }
            }
        }
    }

    public Color colorFor(int index) {
        String name = nameAt(index);
        // Substrings are tested in a fixed order and the first match wins; a name matching no
        // keyword falls through to yellow.
        if (name.contains("pink")) {
            return TextStyles.pinkHot;
        }
        if (name.contains("red")) {
            return TextStyles.red;
        }
        if (name.contains("orange")) {
            return TextStyles.orange;
        }
        if (name.contains("brown")) {
            return TextStyles.brownDark;
        }
        if (name.contains("yellow")) {
            return TextStyles.yellow;
        }
        if (name.contains("green")) {
            return TextStyles.green;
        }
        if (name.contains("teal")) {
            return TextStyles.cyan;
        }
        if (name.contains("blue")) {
            return TextStyles.sky;
        }
        if (name.contains("purple")) {
            return TextStyles.lavender;
        }
        if (name.contains("white")) {
            return TextStyles.white;
        }
        return TextStyles.yellow;
    }

    /**
     * Shuffles the copy and trims it only when the list is longer than count, e.g. 10 indices with
     * count 3 gives 3 random ones, while count 12 gives all 10 shuffled.
     */
    public PrintList<Integer> pickRandom(PrintList<Integer> list, int count) {
        PrintList<Integer> shuffled = list.copy().shuffle();
        if (list.size() <= count) {
            return shuffled;
        }
        return shuffled.setSize(count);
    }

    public final PrintList<Integer> getIndices() {
        return indices.copy();
    }

    public String nameAt(int index) {
        return names.get(index);
    }

    public int size() {
        return names.size();
    }
}

package app.header;

import app.core.Globals;
import app.scene4.ActorBuilder;
import app.ui2.Styleable;

/**
 * The title line of a panel: a child node "header" with the title in the default font.
 */
public final class PanelHeader {
    /** Place the result with a y setter, e.g. setOpacity(distance from the panel's top). */
    public static ActorBuilder buildHeader(Styleable panel, String title) {
        ActorBuilder header = panel.createChild("header");
        header.addTextNode(title, Globals.defaultFont);
        return header;
    }
}

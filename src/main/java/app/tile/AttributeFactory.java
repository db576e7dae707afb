package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Creates tile attribute fields that share one counter.
 */
public class AttributeFactory {

    /**
     * One counter feeds every create method, so each attribute's value depends on how many this
     * factory created before it.
     */
    public Counter template = new Counter();

    static {
        ComponentHealth.allValid();
    }

    public SlotAttribute createSlot() {
        return new SlotAttribute(template);
    }

    public WidthAttribute createWidth() {
        return new WidthAttribute(template);
    }

    public HeightAttribute createHeight() {
        return new HeightAttribute(template);
    }

    public DepthAttribute createDepth() {
        return new DepthAttribute(template);
    }

    public WeightAttribute createWeight() {
        return new WeightAttribute(template);
    }

}

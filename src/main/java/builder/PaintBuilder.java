package builder;

/** Held by TextStyles as defaultPaintBuilder. */
public class PaintBuilder {
}

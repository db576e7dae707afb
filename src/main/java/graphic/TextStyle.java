package graphic;

/** Held by TextStyles as defaultTextStyle. */
public class TextStyle {
}

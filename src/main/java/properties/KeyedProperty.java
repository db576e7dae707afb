package properties;

/**
 * Marks a property of an A that is read per B as a C (Image's scale and rotation properties).
 */
public interface KeyedProperty<A, B, C> {
}

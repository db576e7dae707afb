package predicate;

/**
 * A constant function of two values (its body did not survive; nothing calls it).
 */
public interface IntPairPredicate<A, B, R> {
}

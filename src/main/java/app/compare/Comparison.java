package app.compare;

import java.util.Comparator;

/**
 * An ordering: compare gives a negative, zero or positive result; isLess is compare below zero.
 */
public abstract class Comparison<T> implements Comparator<T> {

    @Override
    public abstract int compare(T left, T right);

    public boolean isLess(T left, T right) {
        return compare(left, right) < 0;
    }
}

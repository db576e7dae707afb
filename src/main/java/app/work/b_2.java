package app.work;

import o4.p_2;

/**
 * Takes work that is due and runs it.
 */
public interface b_2 {
    void d(p_2 workSpec);
}

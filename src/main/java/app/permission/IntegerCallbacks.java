/*
 * Contract for adding and removing callbacks that receive Integer values.
 */
package app.permission;

import app.util.Callback;

public interface IntegerCallbacks {

    void addIntegerListener(Callback<Integer> callback);

    void removeIntegerListener(Callback<Integer> callback);

}
